package unnamed;

/**
 * A SmartArt data point type (ST_ElementType), as used in node tests.
 */
public enum NodeTestKind {
    ALL("all"),
    DOC("doc"),
    NODE("node"),
    NORM("norm"),
    NON_NORM("nonNorm"),
    ASST("asst"),
    NON_ASST("nonAsst"),
    PAR_TRANS("parTrans"),
    PRES("pres"),
    SIB_TRANS("sibTrans");

    private final String value;

    NodeTestKind(String value) {
        this.value = value;
    }

    /**
     * Returns the XML token, for example "parTrans".
     */
    public final String getName() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static NodeTestKind fromString(String value) {
        for (NodeTestKind item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
