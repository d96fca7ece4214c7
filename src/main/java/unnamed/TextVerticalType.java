package unnamed;

/**
 * The vert attribute of text body properties: the direction text runs in.
 */
public enum TextVerticalType {
    HORZ("horz"),
    VERT("vert"),
    VERT_270("vert270"),
    WORD_ART_VERT("wordArtVert"),
    EA_VERT("eaVert"),
    MONGOLIAN_VERT("mongolianVert"),
    WORD_ART_VERT_RTL("wordArtVertRtl");

    private final String value;

    TextVerticalType(String value) {
        this.value = value;
    }

    /**
     * Returns the XML token, for example "vert270".
     */
    public final String getValue() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static TextVerticalType fromValue(String value) {
        for (TextVerticalType item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
