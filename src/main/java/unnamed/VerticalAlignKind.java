package unnamed;

/** Simple Type. */

public
enum VerticalAlignKind {

    BASELINE("baseline"),
    SUPERSCRIPT("superscript"),
    SUBSCRIPT("subscript");
    private final String xmlValue;

    /**
     * Callers get their own array, so changing it does not affect parsing.
     */
    public static VerticalAlignKind [] copyValues ()
    {
        return values().clone();
    }

    VerticalAlignKind (String xmlValue)
    {
        this.xmlValue = xmlValue;
    }

    public final String getXmlValue ()
    {
        return xmlValue;
    }

    /**
     * The match is exact and case-sensitive; "Superscript", "sup", or null throw
     * IllegalArgumentException.
     */
    public static VerticalAlignKind parseVerticalAlign (String s)
    {
        VerticalAlignKind[] values = copyValues();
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
