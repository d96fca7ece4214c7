/*
 * Maps the three event labels found in parsed documents to constants, where fromLabel scans every
 * constant and matches the text exactly, including case.
 */
package unnamed;

public enum AnimEventType {
    EVT("evt"),
    CALL("call"),
    VERB("verb");

    private final String label;

    AnimEventType(String label) {
        this.label = label;
    }

    public static AnimEventType fromLabel(String label) {
        AnimEventType[] values = values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].label.equals(label)) {
                return values[i];
            }
        }
        // Also reached for a null label, because equals(null) is false for every constant.
        throw new IllegalArgumentException(label);
    }
}
