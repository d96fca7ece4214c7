package unnamed;

/**
 * Type of the elements of a document property array (vt:array baseType).
 */
public enum ArrayBaseType {
    VARIANT("variant"),
    I1("i1"),
    I2("i2"),
    I4("i4"),
    INT("int"),
    UI1("ui1"),
    UI2("ui2"),
    UI4("ui4"),
    UINT("uint"),
    R4("r4"),
    R8("r8"),
    DECIMAL("decimal"),
    BSTR("bstr"),
    DATE("date"),
    BOOL("bool"),
    CY("cy"),
    ERROR("error");

    private final String value;

    ArrayBaseType(String v) {
        this.value = v;
    }

    /**
     * Matches the schema token exactly; any other input, null included, throws
     * IllegalArgumentException.
     */
    public static ArrayBaseType fromLabel(String s) {
        for (ArrayBaseType e : values()) {
            if (e.value.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
