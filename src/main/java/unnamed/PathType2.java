package unnamed;

public
enum PathType2
{

    NONE("none"),


    RECT("rect"),


    SEGMENTS("segments"),


    CUSTOM("custom"),
    ;
    private final String value;

    PathType2(final String v) {value = v;}

    /**
     * Matches the lowercase attribute text exactly. Any other text, including null, throws
     * IllegalArgumentException.
     */
    public static
    PathType2 fromValue(final java.lang.String v)
    {
        final PathType2[] cs =PathType2.values();
        for(int i=0;i<cs.length;i++)
          if (cs[i].value.equals(v)){return (cs[i]);}

        throw new IllegalArgumentException(v);
    }// - fromValue

}// - PathType2
