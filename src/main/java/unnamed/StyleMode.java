/*
 * Maps the XML names normal and childStyle to style-mode constants.
 */
package unnamed;

/**
 * Unique object that identifies style mode of the animation.
 */
public enum StyleMode {
    NORMAL("normal"),

    CHILD_STYLE("childStyle");

    /**
     * Matches exactly, so "childstyle" or null throws IllegalArgumentException naming the input.
     */
    public static StyleMode fromXmlName(String name) {
        StyleMode[] modes = StyleMode.values().clone();
        for (int count = modes.length, i = 0; i < count; ++i) {
            StyleMode t = modes[i];
            if (t.xmlName.equals(name)) return t;
        }
        throw new IllegalArgumentException(name);
    }

    private StyleMode(String xmlName) {
        this.xmlName = xmlName;
    }

    private final String xmlName;
}
