/*
 * Maps "singleLevel", "multilevel" and "hybridMultilevel" to constants; the lowercase l in
 * "multilevel" must match exactly, or IllegalArgumentException is thrown.
 */
package unnamed;

public enum MultiLevelType {
    SINGLE_LEVEL("singleLevel"),
    MULTILEVEL("multilevel"),
    HYBRID_MULTILEVEL("hybridMultilevel");

    private final String xmlValue;
    MultiLevelType(String v) { this.xmlValue = v; }

    public static MultiLevelType fromXmlValue(String s) {
        for (MultiLevelType e : MultiLevelType.values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
