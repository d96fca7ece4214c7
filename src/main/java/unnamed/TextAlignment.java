/*
 * Maps the alignment texts left, right and center to constants.
 */
package unnamed;

public
enum TextAlignment
{

    LEFT("left"),


    RIGHT("right"),


    CENTER("center"),
    ;
    private final String value;

    TextAlignment(final String v) {value = v;}

    /**
     * Only the US spelling matches: "center" is accepted, while "centre" or null throws
     * IllegalArgumentException.
     */
    public static
    TextAlignment fromValue(final java.lang.String v)
    {
        final TextAlignment[] cs =TextAlignment.values();
        for(int i=0;i<cs.length;i++)
          if (cs[i].value.equals(v)){return (cs[i]);}

        throw new IllegalArgumentException(v);
    }// - fromValue

}// - TextAlignment
