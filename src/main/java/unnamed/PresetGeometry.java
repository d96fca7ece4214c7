package unnamed;

/**
 * The prst of a 3-D bevel.
 */
public enum PresetGeometry {
    RELAXED_INSET("relaxedInset"),
    CIRCLE("circle"),
    SLOPE("slope"),
    CROSS("cross"),
    ANGLE("angle"),
    SOFT_ROUND("softRound"),
    CONVEX("convex"),
    COOL_SLANT("coolSlant"),
    DIVOT("divot"),
    RIBLET("riblet"),
    HARD_EDGE("hardEdge"),
    ART_DECO("artDeco");

    private final String value;

    PresetGeometry(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static PresetGeometry fromValue(String value) {
        for (PresetGeometry item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
