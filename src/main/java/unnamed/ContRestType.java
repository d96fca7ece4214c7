/*
 * Maps the codes "cont" and "rest" to constants; fromCode scans a copy of values() in declaration
 * order for an equal code.
 */
package unnamed;

public enum ContRestType {
    CONT("cont"),

    REST("rest");

    private final String code;

    ContRestType(String code) {
        this.code = code;
    }

    public static ContRestType fromCode(String code) {
        ContRestType[] values = values().clone();
        for (int i = 0; i < values.length; ++i) {
            if (values[i].code.equals(code)) {
                return values[i];
            }
        }
        // An unknown code lands here, and so does null, because equals with a null argument is
        // false.
        throw new IllegalArgumentException(code);
    }
}
