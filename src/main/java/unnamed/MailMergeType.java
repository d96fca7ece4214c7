/*
 * Resolves six merge-type strings, such as "mailingLabels" to MAILING_LABELS, by exact match in
 * declaration order; other text or null throws IllegalArgumentException.
 */
package unnamed;

public enum MailMergeType {
    CATALOG("catalog"),
    ENVELOPES("envelopes"),
    MAILING_LABELS("mailingLabels"),
    FORM_LETTERS("formLetters"),
    EMAIL("email"),
    FAX("fax");

    private final String xmlValue;
    MailMergeType(String v) { this.xmlValue = v; }

    public static MailMergeType fromXmlValue(String s) {
        for (MailMergeType e : MailMergeType.values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
