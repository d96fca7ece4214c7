/*
 * Maps "none" and "seek" to constants, where fromLabel matches exactly and throws
 * IllegalArgumentException for any other text or null.
 */
package unnamed;

public enum SeekMode {
    NONE("none"),
    SEEK("seek");

    private final String label;

    SeekMode(String label) {
        this.label = label;
    }

    public static SeekMode fromLabel(String label) {
        SeekMode[] values = values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].label.equals(label)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(label);
    }
}
