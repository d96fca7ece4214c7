package unnamed;

public enum ClipMode {
    CROSS("cross"),
    IN("in"),
    NONE("none"),
    OUT("out");

    private final String value;

    ClipMode(final String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * The match is exact and case-sensitive against the lowercase values. An unknown value or null
     * throws IllegalArgumentException.
     */
    public static ClipMode fromValue(final String v) {
        final ClipMode[] clipModes = ClipMode.values().clone();
        for (int clipModeIndex = 0; clipModeIndex < clipModes.length; ++clipModeIndex) {
            if (clipModes[clipModeIndex].value.equals(v)) {
                return clipModes[clipModeIndex];
            }
        }
        throw new IllegalArgumentException(v);
    }
}
