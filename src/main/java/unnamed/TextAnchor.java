/*
 * Maps the anchor texts top, middle, bottom, left, center and right to constants.
 */
package unnamed;

public
enum TextAnchor
{

    TOP("top"),


    MIDDLE("middle"),


    BOTTOM("bottom"),


    LEFT("left"),


    CENTER("center"),


    RIGHT("right"),
    ;
    private final String value;

    TextAnchor(final String v) {value = v;}

    /**
     * Matches exactly against the six texts; anything else, including null, throws
     * IllegalArgumentException.
     */
    public static
    TextAnchor fromValue(final java.lang.String v)
    {
        final TextAnchor[] cs =TextAnchor.values();
        for(int i=0;i<cs.length;i++)
          if (cs[i].value.equals(v)){return (cs[i]);}

        throw new IllegalArgumentException(v);
    }// - fromValue

}// - TextAnchor
