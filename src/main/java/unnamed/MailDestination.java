/*
 * Resolves the destination strings "newDocument", "printer", "email" and "fax" to constants;
 * anything else, null included, makes fromXmlValue throw IllegalArgumentException.
 */
package unnamed;

public enum MailDestination {
    NEW_DOCUMENT("newDocument"),
    PRINTER("printer"),
    EMAIL("email"),
    FAX("fax");

    private final String xmlValue;
    MailDestination(String v) { this.xmlValue = v; }

    public static MailDestination fromXmlValue(String s) {
        for (MailDestination e : MailDestination.values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
