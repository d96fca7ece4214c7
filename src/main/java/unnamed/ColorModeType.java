/*
 * Maps the two colour-mode attribute texts, auto and custom, to constants.
 */
package unnamed;

public
enum ColorModeType
{

    AUTO("auto"),


    CUSTOM("custom"),
    ;
    private final String value;

    ColorModeType(final String v) {value = v;}

    /**
     * The match is exact and case-sensitive; any other text, including null, throws
     * IllegalArgumentException.
     */
    public static
    ColorModeType fromValue(final java.lang.String v)
    {
        final ColorModeType[] cs =ColorModeType.values();
        for(int i=0;i<cs.length;i++)
          if (cs[i].value.equals(v)){return (cs[i]);}

        throw new IllegalArgumentException(v);
    }// - fromValue

}// - ColorModeType
