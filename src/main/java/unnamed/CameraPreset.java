/*
 * Maps each 3-D camera prst string to one of 62 constants. fromXmlValue walks values() in
 * declaration order and returns the first constant whose string equals the input. Every string is
 * distinct, so the order affects only how long the search takes, not which constant it returns.
 */
package unnamed;

/**
 * The prst of a 3-D camera.
 */
public enum CameraPreset {
    /**
     * Nine legacy oblique presets form a grid of top, middle and bottom rows by left, centre and
     * right, with Front at the middle centre.
     */
    LEGACY_OBLIQUE_TOP_LEFT("legacyObliqueTopLeft"),
    LEGACY_OBLIQUE_TOP("legacyObliqueTop"),
    LEGACY_OBLIQUE_TOP_RIGHT("legacyObliqueTopRight"),
    LEGACY_OBLIQUE_LEFT("legacyObliqueLeft"),
    LEGACY_OBLIQUE_FRONT("legacyObliqueFront"),
    LEGACY_OBLIQUE_RIGHT("legacyObliqueRight"),
    LEGACY_OBLIQUE_BOTTOM_LEFT("legacyObliqueBottomLeft"),
    LEGACY_OBLIQUE_BOTTOM("legacyObliqueBottom"),
    LEGACY_OBLIQUE_BOTTOM_RIGHT("legacyObliqueBottomRight"),
    /**
     * The nine legacy perspective presets follow the same grid order as the legacy oblique ones.
     */
    LEGACY_PERSPECTIVE_TOP_LEFT("legacyPerspectiveTopLeft"),
    LEGACY_PERSPECTIVE_TOP("legacyPerspectiveTop"),
    LEGACY_PERSPECTIVE_TOP_RIGHT("legacyPerspectiveTopRight"),
    LEGACY_PERSPECTIVE_LEFT("legacyPerspectiveLeft"),
    LEGACY_PERSPECTIVE_FRONT("legacyPerspectiveFront"),
    LEGACY_PERSPECTIVE_RIGHT("legacyPerspectiveRight"),
    LEGACY_PERSPECTIVE_BOTTOM_LEFT("legacyPerspectiveBottomLeft"),
    LEGACY_PERSPECTIVE_BOTTOM("legacyPerspectiveBottom"),
    LEGACY_PERSPECTIVE_BOTTOM_RIGHT("legacyPerspectiveBottomRight"),
    /**
     * orthographicFront is the only orthographic preset.
     */
    ORTHOGRAPHIC_FRONT("orthographicFront"),
    /**
     * Eight isometric presets pair top, bottom, left and right with up and down.
     */
    ISOMETRIC_TOP_UP("isometricTopUp"),
    ISOMETRIC_TOP_DOWN("isometricTopDown"),
    ISOMETRIC_BOTTOM_UP("isometricBottomUp"),
    ISOMETRIC_BOTTOM_DOWN("isometricBottomDown"),
    ISOMETRIC_LEFT_UP("isometricLeftUp"),
    ISOMETRIC_LEFT_DOWN("isometricLeftDown"),
    ISOMETRIC_RIGHT_UP("isometricRightUp"),
    ISOMETRIC_RIGHT_DOWN("isometricRightDown"),
    /**
     * Four off-axis sets of three each: axes 1 and 2 end in Top, axes 3 and 4 in Bottom.
     */
    ISOMETRIC_OFF_AXIS_1_LEFT("isometricOffAxis1Left"),
    ISOMETRIC_OFF_AXIS_1_RIGHT("isometricOffAxis1Right"),
    ISOMETRIC_OFF_AXIS_1_TOP("isometricOffAxis1Top"),
    ISOMETRIC_OFF_AXIS_2_LEFT("isometricOffAxis2Left"),
    ISOMETRIC_OFF_AXIS_2_RIGHT("isometricOffAxis2Right"),
    ISOMETRIC_OFF_AXIS_2_TOP("isometricOffAxis2Top"),
    ISOMETRIC_OFF_AXIS_3_LEFT("isometricOffAxis3Left"),
    ISOMETRIC_OFF_AXIS_3_RIGHT("isometricOffAxis3Right"),
    ISOMETRIC_OFF_AXIS_3_BOTTOM("isometricOffAxis3Bottom"),
    ISOMETRIC_OFF_AXIS_4_LEFT("isometricOffAxis4Left"),
    ISOMETRIC_OFF_AXIS_4_RIGHT("isometricOffAxis4Right"),
    ISOMETRIC_OFF_AXIS_4_BOTTOM("isometricOffAxis4Bottom"),
    /**
     * Eight oblique presets follow the legacy grid but have no Front.
     */
    OBLIQUE_TOP_LEFT("obliqueTopLeft"),
    OBLIQUE_TOP("obliqueTop"),
    OBLIQUE_TOP_RIGHT("obliqueTopRight"),
    OBLIQUE_LEFT("obliqueLeft"),
    OBLIQUE_RIGHT("obliqueRight"),
    OBLIQUE_BOTTOM_LEFT("obliqueBottomLeft"),
    OBLIQUE_BOTTOM("obliqueBottom"),
    OBLIQUE_BOTTOM_RIGHT("obliqueBottomRight"),
    /**
     * Fifteen perspective presets run to the end; the last one carries the semicolon, so new
     * constants must go before it.
     */
    PERSPECTIVE_FRONT("perspectiveFront"),
    PERSPECTIVE_LEFT("perspectiveLeft"),
    PERSPECTIVE_RIGHT("perspectiveRight"),
    PERSPECTIVE_ABOVE("perspectiveAbove"),
    PERSPECTIVE_BELOW("perspectiveBelow"),
    PERSPECTIVE_ABOVE_LEFT_FACING("perspectiveAboveLeftFacing"),
    PERSPECTIVE_ABOVE_RIGHT_FACING("perspectiveAboveRightFacing"),
    PERSPECTIVE_CONTRASTING_LEFT_FACING("perspectiveContrastingLeftFacing"),
    PERSPECTIVE_CONTRASTING_RIGHT_FACING("perspectiveContrastingRightFacing"),
    PERSPECTIVE_HEROIC_LEFT_FACING("perspectiveHeroicLeftFacing"),
    PERSPECTIVE_HEROIC_RIGHT_FACING("perspectiveHeroicRightFacing"),
    PERSPECTIVE_HEROIC_EXTREME_LEFT_FACING("perspectiveHeroicExtremeLeftFacing"),
    PERSPECTIVE_HEROIC_EXTREME_RIGHT_FACING("perspectiveHeroicExtremeRightFacing"),
    PERSPECTIVE_RELAXED("perspectiveRelaxed"),
    PERSPECTIVE_RELAXED_MODERATELY("perspectiveRelaxedModerately");

    /**
     * The exact attribute text that fromXmlValue compares; it is separate from name(), so
     * "cw"-style spelling matters, not the constant name.
     */
    private final String value;

    CameraPreset(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive; an unknown or null value throws
     * IllegalArgumentException.
     */
    public static CameraPreset fromXmlValue(String value) {
        // For "isometricTopUp" the loop passes 19 non-matching constants and returns
        // ISOMETRIC_TOP_UP, the 20th.
        for (CameraPreset item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
