/*
 * Maps exact, case-sensitive XML strings such as "center" or "start" to alignment constants;
 * unknown or null input makes fromXmlValue throw IllegalArgumentException.
 */
package unnamed;

public enum AlignmentType {
    CENTER("center"),
    END("end"),
    LEFT("left"),
    RIGHT("right"),
    START("start");

    private final String xmlValue;
    AlignmentType(String v) { this.xmlValue = v; }
    public static AlignmentType[] valuesCopy() { return values().clone(); }

    public static AlignmentType fromXmlValue(String s) {
        for (AlignmentType e : values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
