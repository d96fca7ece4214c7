/*
 * Maps "canSlip" and "locked" to constants, where fromLabel matches exactly and throws
 * IllegalArgumentException for other text, differing case or null.
 */
package unnamed;

public enum SlipLockMode {
    CAN_SLIP("canSlip"),
    LOCKED("locked");

    private final String label;

    SlipLockMode(String label) {
        this.label = label;
    }

    public static SlipLockMode fromLabel(String label) {
        SlipLockMode[] values = values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].label.equals(label)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(label);
    }
}
