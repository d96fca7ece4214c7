package unnamed;

/** Simple Type. */

public
enum FloatingPosition {

    /**
     * "bot" and "bottom" parse to different constants, BOT and BOTTOM, even though they read
     * alike.
     */
    INLINE("inline"),
    TOP("top"),
    CENTER("center"),
    BOTTOM("bottom"),
    INSIDE("inside"),
    OUTSIDE("outside"),
    BOT("bot");
    private final String xmlValue;

    public static FloatingPosition [] copyValues ()
    {
        return values().clone();
    }

    FloatingPosition (String xmlValue)
    {
        this.xmlValue = xmlValue;
    }

    /**
     * The match is exact and case-sensitive; unknown text or null throws IllegalArgumentException.
     */
    public static FloatingPosition parsePosition (String s)
    {
        FloatingPosition[] values = copyValues();
        for (int i=0; i<values.length; i++)
        {
            if (values[i].xmlValue.equals(s))
            {
                return values[i];
            }
        }
        throw new java.lang.IllegalArgumentException(s);
    }


}
