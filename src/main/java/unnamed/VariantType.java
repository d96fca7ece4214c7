/*
 * Maps each lowercase type code, such as "i4" or "lpwstr", to an enum constant, and fromCode looks
 * a code up by exact match.
 */
package unnamed;

public enum VariantType {
    VARIANT("variant"),
    I_1("i1"),
    I_2("i2"),
    I_4("i4"),
    I_8("i8"),
    UI_1("ui1"),
    UI_2("ui2"),
    UI_4("ui4"),
    UI_8("ui8"),
    R_4("r4"),
    R_8("r8"),
    LPSTR("lpstr"),
    LPWSTR("lpwstr"),
    BSTR("bstr"),
    DATE("date"),
    FILETIME("filetime"),
    BOOL("bool"),
    CY("cy"),
    ERROR("error"),
    CLSID("clsid");
    private final String code;
    private VariantType(String code) {
        this.code = code;
    }

    public static VariantType fromCode(String code) {
        VariantType[] values = values().clone();

        for(int i = 0; i < values.length; i++) {
            if (values[i].code.equals(code)) {
                return values[i];
            }
        }

        // Case-sensitive equals means "I4" and null both miss every entry and land here; null
        // gives an exception whose message is null.
        throw new IllegalArgumentException(code);
    }
}
