package unnamed;

/** Simple Type. */

public
enum TextAlignment3 {

    LEFT("left"),
    CENTER("center"),
    RIGHT("right"),
    INSIDE("inside"),
    OUTSIDE("outside");
    private final String xmlValue;

    /**
     * Callers get their own array, so changing it does not affect parsing.
     */
    public static TextAlignment3 [] copyValues ()
    {
        return values().clone();
    }

    TextAlignment3 (String xmlValue)
    {
        this.xmlValue = xmlValue;
    }

    /**
     * The match is exact and case-sensitive; "Left", "justify", or null throw
     * IllegalArgumentException.
     */
    public static TextAlignment3 parseAlignment (String s)
    {
        TextAlignment3[] values = copyValues();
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
