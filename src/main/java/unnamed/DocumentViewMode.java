/*
 * Resolves six view-mode strings such as "masterPages" to constants by exact match in declaration
 * order; anything else, null included, throws IllegalArgumentException.
 */
package unnamed;

public enum DocumentViewMode {
    NONE("none"),
    PRINT("print"),
    OUTLINE("outline"),
    MASTER_PAGES("masterPages"),
    NORMAL("normal"),
    WEB("web");

    private final String xmlValue;
    DocumentViewMode(String v) { this.xmlValue = v; }

    public static DocumentViewMode fromXmlValue(String s) {
        for (DocumentViewMode e : DocumentViewMode.values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
