package unnamed;

/** Simple Type. */

public
enum TypeKind {

    TYPE_ANY("typeAny"),
    CUSTOM("custom");
    private final String xmlValue;

    TypeKind (String xmlValue)
    {
        this.xmlValue = xmlValue;
    }

    /**
     * The match is exact and case-sensitive; null or any unknown string throws
     * IllegalArgumentException carrying that string.
     */
    public static TypeKind parseTypeKind (String s)
    {
        TypeKind[] values = values();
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
