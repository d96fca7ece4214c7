/*
 * Turns the XML strings "null" and "dbColumn" into constants; the text "null" yields _NULL_, while
 * a Java null throws IllegalArgumentException.
 */
package unnamed;

public enum ConditionType {
    _NULL_("null"),
    DB_COLUMN("dbColumn");

    private final String xmlValue;
    ConditionType(String v) { this.xmlValue = v; }

    public static ConditionType fromXmlValue(String s) {
        for (ConditionType e : ConditionType.values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
