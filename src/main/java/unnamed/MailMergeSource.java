/*
 * Resolves nine source strings to constants; "document1" maps to DOCUMENT_1, so constant names
 * differ from the XML strings. Unknown input or null throws IllegalArgumentException.
 */
package unnamed;

public enum MailMergeSource {
    DATABASE("database"),
    ADDRESS_BOOK("addressBook"),
    DOCUMENT_1("document1"),
    DOCUMENT_2("document2"),
    TEXT("text"),
    EMAIL("email"),
    NATIVE("native"),
    LEGACY("legacy"),
    MASTER("master");

    private final String xmlValue;
    MailMergeSource(String v) { this.xmlValue = v; }

    public static MailMergeSource fromXmlValue(String s) {
        for (MailMergeSource e : MailMergeSource.values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
