/*
 * Maps the three restart labels to constants, where fromLabel matches exactly and throws
 * IllegalArgumentException for unknown text, differing case or null.
 */
package unnamed;

public enum ClickRestartMode {
    SAME_CLICK("sameClick"),
    LAST_CLICK("lastClick"),
    NEXT_CLICK("nextClick");

    private final String label;

    ClickRestartMode(String label) {
        this.label = label;
    }

    public static ClickRestartMode fromLabel(String label) {
        ClickRestartMode[] values = values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].label.equals(label)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(label);
    }
}
