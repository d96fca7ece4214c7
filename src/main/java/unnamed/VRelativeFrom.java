package unnamed;

/**
 * What the vertical position of a floating drawing is measured from (wp:positionV relativeFrom).
 */
public enum VRelativeFrom {
    MARGIN("margin"),
    PAGE("page"),
    PARAGRAPH("paragraph"),
    LINE("line"),
    TOP_MARGIN("topMargin"),
    BOTTOM_MARGIN("bottomMargin"),
    INSIDE_MARGIN("insideMargin"),
    OUTSIDE_MARGIN("outsideMargin");

    private final String value;

    VRelativeFrom(String v) {
        this.value = v;
    }

    /**
     * Matches the schema token exactly; any other input, null included, throws
     * IllegalArgumentException.
     */
    public static VRelativeFrom fromLabel(String s) {
        for (VRelativeFrom e : values()) {
            if (e.value.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
