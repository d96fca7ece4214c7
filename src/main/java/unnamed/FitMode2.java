package unnamed;

public
enum FitMode2
{

    AUTO("auto"),


    CUSTOM("custom"),
    ;
    private final String value;

    FitMode2(final String v) {value = v;}

    /**
     * Case-sensitive match on "auto" or "custom". Unknown text or null throws
     * IllegalArgumentException.
     */
    public static
    FitMode2 fromValue(final java.lang.String v)
    {
        final FitMode2[] cs =FitMode2.values();
        for(int i=0;i<cs.length;i++)
          if (cs[i].value.equals(v)){return (cs[i]);}

        throw new IllegalArgumentException(v);
    }// - fromValue

}// - FitMode2
