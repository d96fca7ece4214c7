/*
 * Maps the three show-mode labels to constants, where fromLabel matches exactly and throws
 * IllegalArgumentException for unknown, differently cased or null text.
 */
package unnamed;

public enum ControlShowMode {
    ALWAYS("always"),
    WHEN_NOT_ACTIVE("whenNotActive"),
    NEVER("never");

    private final String label;

    ControlShowMode(String label) {
        this.label = label;
    }

    public static ControlShowMode fromLabel(String label) {
        ControlShowMode[] values = values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].label.equals(label)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(label);
    }
}
