/*
 * Maps the six trigger labels such as "mediacall" to constants, where fromLabel matches exactly
 * and throws IllegalArgumentException for unknown, differently cased or null text.
 */
package unnamed;

public enum TriggerAction {
    ENTR("entr"),
    EXIT("exit"),
    EMPH("emph"),
    PATH("path"),
    VERB("verb"),
    MEDIACALL("mediacall");

    private final String label;

    TriggerAction(String label) {
        this.label = label;
    }

    public static TriggerAction fromLabel(String label) {
        TriggerAction[] values = values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].label.equals(label)) {
                return values[i];
            }
        }
        throw new IllegalArgumentException(label);
    }
}
