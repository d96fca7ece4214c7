/*
 * Lists the light rig kinds, each paired with the exact text it has in the markup, and turns that
 * text back into a constant.
 */
package unnamed;

/**
 * The rig of a light rig.
 */
public enum RigKind {
    LEGACY_FLAT_1("legacyFlat1"),
    LEGACY_FLAT_2("legacyFlat2"),
    LEGACY_FLAT_3("legacyFlat3"),
    LEGACY_FLAT_4("legacyFlat4"),
    LEGACY_NORMAL_1("legacyNormal1"),
    LEGACY_NORMAL_2("legacyNormal2"),
    LEGACY_NORMAL_3("legacyNormal3"),
    LEGACY_NORMAL_4("legacyNormal4"),
    LEGACY_HARSH_1("legacyHarsh1"),
    LEGACY_HARSH_2("legacyHarsh2"),
    LEGACY_HARSH_3("legacyHarsh3"),
    LEGACY_HARSH_4("legacyHarsh4"),
    THREE_PT("threePt"),
    BALANCED("balanced"),
    SOFT("soft"),
    HARSH("harsh"),
    FLOOD("flood"),
    CONTRASTING("contrasting"),
    MORNING("morning"),
    SUNRISE("sunrise"),
    SUNSET("sunset"),
    CHILLY("chilly"),
    FREEZING("freezing"),
    FLAT("flat"),
    TWO_PT("twoPt"),
    GLOW("glow"),
    BRIGHT_ROOM("brightRoom");

    /**
     * The markup text that fromValue compares against.
     */
    private final String value;

    RigKind(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static RigKind fromValue(String value) {
        // A linear scan over all 27 constants in declaration order. For example, "threePt" returns
        // THREE_PT, while "ThreePt" matches nothing and throws.
        for (RigKind item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
