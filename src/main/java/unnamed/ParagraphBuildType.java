/*
 * Maps the four paragraph build labels to constants, where fromLabel matches exactly and throws
 * IllegalArgumentException for unknown, differently cased or null text.
 */
package unnamed;

public enum ParagraphBuildType {
    ALL_AT_ONCE("allAtOnce"),
    P("p"),
    CUST("cust"),
    WHOLE("whole");

    private final String label;

    ParagraphBuildType(String label) {
        this.label = label;
    }

    public static ParagraphBuildType fromLabel(String label) {
        ParagraphBuildType[] values = values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].label.equals(label)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(label);
    }
}
