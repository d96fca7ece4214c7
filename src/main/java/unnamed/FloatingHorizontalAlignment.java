package unnamed;

/** Simple Type. */

public
enum FloatingHorizontalAlignment {

    LEFT("left"),
    CENTER("center"),
    RIGHT("right"),
    INSIDE("inside"),
    OUTSIDE("outside");
    private final String xmlValue;

    /**
     * Callers get their own array, so changing it does not affect parsing.
     */
    public static FloatingHorizontalAlignment [] copyValues ()
    {
        return values().clone();
    }

    FloatingHorizontalAlignment (String xmlValue)
    {
        this.xmlValue = xmlValue;
    }

    /**
     * The match is exact and case-sensitive; "Left", "justify", or null throw
     * IllegalArgumentException.
     */
    public static FloatingHorizontalAlignment parseAlignment (String s)
    {
        FloatingHorizontalAlignment[] values = copyValues();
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
