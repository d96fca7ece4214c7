package unnamed;

/**
 * The type of a VML rule (o:r).
 */
public enum ConnectLocListType {
    ARC("arc"),
    CALLOUT("callout"),
    CONNECTOR("connector"),
    ALIGN("align");

    private final String value;

    ConnectLocListType(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static ConnectLocListType fromValue(String value) {
        for (ConnectLocListType item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
