/*
 * Maps the four fill labels to constants, where fromLabel matches exactly and throws
 * IllegalArgumentException for unknown, differently cased or null text.
 */
package unnamed;

public enum FillBehavior {
    REMOVE("remove"),
    FREEZE("freeze"),
    HOLD("hold"),
    TRANSITION("transition");

    private final String label;

    FillBehavior(String label) {
        this.label = label;
    }

    public static FillBehavior fromLabel(String label) {
        FillBehavior[] values = values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].label.equals(label)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(label);
    }
}
