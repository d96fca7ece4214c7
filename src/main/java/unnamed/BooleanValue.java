package unnamed;

/** Simple Type. */

public
enum BooleanValue {

    /**
     * The short and long spellings are separate constants, so "t" parses to T, not to _TRUE_.
     */
    T("t"),
    F("f"),
    _TRUE_("true"),
    _FALSE_("false");
    private final String xmlValue;

    public static BooleanValue [] copyValues ()
    {
        return values().clone();
    }

    BooleanValue (String xmlValue)
    {
        this.xmlValue = xmlValue;
    }

    public final String getXmlValue ()
    {
        return xmlValue;
    }

    /**
     * The match is exact and case-sensitive; "T", "TRUE", null or "1" throw
     * IllegalArgumentException.
     */
    public static BooleanValue parseBooleanValue (String s)
    {
        BooleanValue[] values = copyValues();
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
