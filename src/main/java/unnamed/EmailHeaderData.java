/*
 * Holds the five header values an EmailHeaderRenderer fills into its template, captured from an
 * EmailMessage by from.
 */
package unnamed;

/**
 * The header fields of an e-mail that the header template shows.
 */
public final class EmailHeaderData {
    final String subject;
    final String from;
    final String to;
    final String cc;
    final String date;

    private EmailHeaderData(String subject, String from, String to, String cc, String date) {
        this.subject = subject;
        this.from = from;
        this.to = to;
        this.cc = cc;
        this.date = date;
    }

    /**
     * Each value is read once here, and may be null if the message lacks that header.
     */
    public static EmailHeaderData from(EmailMessage message) {
        return new EmailHeaderData(message.getHeader("Subject"), message.getHeader("From"),
                message.getHeader("To"), message.getHeader("Cc"), message.getHeader("Date"));
    }
}
