package unnamed;

/**
 * The algn of a tile or shadow: the corner, edge or center it is aligned to.
 */
public enum Alignment2 {
    TL("tl"),
    T("t"),
    TR("tr"),
    L("l"),
    CTR("ctr"),
    R("r"),
    BL("bl"),
    B("b"),
    BR("br");

    private final String value;

    Alignment2(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static Alignment2 fromXmlValue(String value) {
        for (Alignment2 item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
