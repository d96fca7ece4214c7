package unnamed;

/**
 * The type of an Office VML fill extension (o:fill).
 */
public enum ShapeTypeParser {
    GRADIENT_CENTER("gradientCenter"),
    SOLID("solid"),
    PATTERN("pattern"),
    TILE("tile"),
    FRAME("frame"),
    GRADIENT_UNSCALED("gradientUnscaled"),
    GRADIENT_RADIAL("gradientRadial"),
    GRADIENT("gradient"),
    BACKGROUND("background");

    private final String value;

    ShapeTypeParser(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static ShapeTypeParser parse(String value) {
        for (ShapeTypeParser item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
