/*
 * Maps the XML names cw and ccw to the two rotation constants via fromXmlName.
 */
package unnamed;

public enum RotationDirection {
    /** Clockwise rotation. */
    CW("cw"),

    /** Counterclockwise rotation. */
    CCW("ccw");

    /**
     * Compares the argument to each label in declaration order; "CW" or null matches none and
     * throws IllegalArgumentException with that name as message.
     */
    public static RotationDirection fromXmlName(String name) {
        RotationDirection[] directions = RotationDirection.values().clone();
        for (int count = directions.length, i = 0; i < count; ++i) {
            RotationDirection t = directions[i];
            if (t.xmlName.equals(name)) return t;
        }
        throw new IllegalArgumentException(name);
    }

    private RotationDirection(String xmlName) {
        this.xmlName = xmlName;
    }

    private final String xmlName;
}
