/*
 * Maps "none" and "skipTimed" to constants, where fromLabel matches exactly and throws
 * IllegalArgumentException for anything else, including null.
 */
package unnamed;

public enum MediaPlayMode {
    NONE("none"),
    SKIP_TIMED("skipTimed");

    private final String label;

    MediaPlayMode(String label) {
        this.label = label;
    }

    public static MediaPlayMode fromLabel(String label) {
        MediaPlayMode[] values = values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].label.equals(label)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(label);
    }
}
