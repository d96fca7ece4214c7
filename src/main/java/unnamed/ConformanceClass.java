package unnamed;

/** Simple Type. */

public
enum ConformanceClass {

    STRICT("strict"),
    TRANSITIONAL("transitional");
    private final String xmlValue;

    ConformanceClass (String xmlValue)
    {
        this.xmlValue = xmlValue;
    }

    /**
     * The match is exact and case-sensitive, so "Strict" throws; null or any unknown string throws
     * IllegalArgumentException.
     */
    public static ConformanceClass parseConformanceClass (String s)
    {
        ConformanceClass[] values = values();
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
