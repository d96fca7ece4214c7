package unnamed;

/** Simple Type. */

public
enum CryptProviderKind {

    RSA_AES("rsaAES"),
    RSA_FULL("rsaFull"),
    CUSTOM("custom");
    private final String xmlValue;

    CryptProviderKind (String xmlValue)
    {
        this.xmlValue = xmlValue;
    }

    /**
     * The match is exact and case-sensitive, so "rsaaes" throws IllegalArgumentException, as does
     * null or any unknown string.
     */
    public static CryptProviderKind parseCryptProviderKind (String s)
    {
        CryptProviderKind[] values = values();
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
