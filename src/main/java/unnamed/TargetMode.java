/*
 * Maps the labels External and Internal to enum constants.
 */
package unnamed;

public enum TargetMode {

    EXTERNAL("External"),
    INTERNAL("Internal");

    private TargetMode(String label) {
        this.label = label;
    }
    private final String label;

    /**
     * Compares labels case-sensitively with equals, so internal throws IllegalArgumentException
     * naming the label. A null label matches nothing and also ends in that exception.
     */
    public static TargetMode fromLabel(String label) {
        TargetMode[] modes = TargetMode.values().clone();
        for (int i = 0; i < modes.length; i++) {
            if (modes[i].label.equals(label)) {
                return modes[i];
            }
        }
        throw new IllegalArgumentException(label);
    }
}
