package unnamed;

/**
 * What the horizontal position of a floating drawing is measured from (wp:positionH relativeFrom).
 */
public enum HRelativeFrom {
    MARGIN("margin"),
    PAGE("page"),
    COLUMN("column"),
    CHARACTER("character"),
    LEFT_MARGIN("leftMargin"),
    RIGHT_MARGIN("rightMargin"),
    INSIDE_MARGIN("insideMargin"),
    OUTSIDE_MARGIN("outsideMargin");

    private final String value;

    HRelativeFrom(String v) {
        this.value = v;
    }

    /**
     * Matches the schema token exactly; any other input, null included, throws
     * IllegalArgumentException.
     */
    public static HRelativeFrom fromLabel(String s) {
        for (HRelativeFrom e : values()) {
            if (e.value.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
