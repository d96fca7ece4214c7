package unnamed;

/**
 * Eight compass directions.
 */
public enum Direction8 {

    /** Top-left compass direction. */
    TL("tl"),
    /** Top compass direction. */
    T("t"),
    /** Top-right compass direction. */
    TR("tr"),
    /** Left compass direction. */
    L("l"),
    /** Right compass direction. */
    R("r"),
    /** Bottom-left compass direction. */
    BL("bl"),
    /** Bottom compass direction. */
    B("b"),
    /** Bottom-right compass direction. */
    BR("br"),

    ;

    private final String xmlValue;

    Direction8(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    /** Strict parser. Unknown strings throw. */
    public static Direction8 fromXmlValue(String value) {
        // There are eight tokens and no centre direction, so a token such as "ctr" throws.
        Direction8[] all = Direction8.values();
        for (int i = 0; i < all.length; i++) {
            // Case-sensitive exact match, so "tl" parses while "TL" throws.
            if (all[i].xmlValue.equals(value)) {
                return all[i];
            }
        }
        throw new IllegalArgumentException(value);
    }
}
