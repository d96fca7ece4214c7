/*
 * Maps the XML names minimized, restored and maximized to window-state constants.
 */
package unnamed;

public enum WindowState {
    /** The window is minimized. */
    MINIMIZED("minimized"),

    /** The window is restored. */
    RESTORED("restored"),

    /** The window is maximized. */
    MAXIMIZED("maximized");

    /**
     * Case-sensitive scan in declaration order; "Maximized" or null finds no label and throws
     * IllegalArgumentException with the name as its message.
     */
    public static WindowState fromXmlName(String name) {
        WindowState[] states = WindowState.values().clone();
        for (int count = states.length, i = 0; i < count; ++i) {
            WindowState t = states[i];
            if (t.xmlName.equals(name)) return t;
        }
        throw new IllegalArgumentException(name);
    }

    private WindowState(String xmlName) {
        this.xmlName = xmlName;
    }

    private final String xmlName;
}
