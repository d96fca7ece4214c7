package unnamed;

/** Simple Type. */

public
enum HashKind {

    HASH("hash"),
    CUSTOM("custom");
    private final String xmlValue;

    HashKind (String xmlValue)
    {
        this.xmlValue = xmlValue;
    }

    /**
     * The match is exact and case-sensitive; null or any unknown string throws
     * IllegalArgumentException carrying that string.
     */
    public static HashKind parseHashKind (String s)
    {
        HashKind[] values = values();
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
