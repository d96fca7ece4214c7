package unnamed;

/**
 * Shape or background kind.
 */
public enum ObjectKind {

    /** {@code "sp"} -- shape. */
    SP("sp"),

    /** {@code "bg"} -- background. */
    BG("bg"),

    /**
     * The lone semicolon closes the constant list after the trailing comma.
     */
    ;

    private final String xmlValue;

    ObjectKind(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /** Strict parse. Unknown strings throw. */
    public static ObjectKind fromXmlValue(String value) {
        ObjectKind[] all = ObjectKind.values();
        for (int i = 0; i < all.length; i++) {
            // Exact, case-sensitive match; a null value matches nothing and throws below.
            if (all[i].xmlValue.equals(value)) {
                return all[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
