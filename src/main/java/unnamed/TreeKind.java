package unnamed;

/**
 * Sibling or tree kind.
 */
public enum TreeKind {

    /** {@code "sib"} -- sibling. */
    SIB("sib"),

    /** {@code "tree"} -- tree. */
    TREE("tree"),

    /**
     * The lone semicolon closes the constant list after the trailing comma.
     */
    ;

    private final String xmlValue;

    TreeKind(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /** Strict parse from the XML token. Unknown strings throw. */
    public static TreeKind fromXmlValue(String value) {
        TreeKind[] all = TreeKind.values();
        for (int i = 0; i < all.length; i++) {
            // Only "sib" and "tree" match; null, other casing or padded text throws below.
            if (all[i].xmlValue.equals(value)) {
                return all[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
