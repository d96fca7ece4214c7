package unnamed;

/**
 * Major/minor role tag.
 */
public enum MajorMinorKind {

    /** {@code "major"}. */
    MAJOR("major"),

    /** {@code "minor"}. */
    MINOR("minor"),

    /** {@code "none"}. */
    NONE("none"),

    ;

    private final String xmlValue;

    MajorMinorKind(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /**
     * Strict parser. Unknown strings throw.
     */
    public static MajorMinorKind fromXmlValue(String value) {
        MajorMinorKind[] all = MajorMinorKind.values();
        for (int i = 0; i < all.length; i++) {
            // "none" maps to NONE, but a null value does not; it matches nothing and throws below.
            if (all[i].xmlValue.equals(value)) {
                return all[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
