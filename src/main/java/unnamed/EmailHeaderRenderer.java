package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fills the e-mail header template: the cells holding {{subject}}, {{from}}, {{to}}, {{cc}} and
 * {{date}} get the header values, and rows of empty fields are removed.
 */
public final class EmailHeaderRenderer {
    private final EmailHeaderData data;

    public EmailHeaderRenderer(EmailHeaderData data) {
        this.data = data;
    }

    /** Returns the body HTML of the filled template. */
    public String render(InputStream template) throws IOException {
        HeaderTemplater templater = new HeaderTemplater();
        templater.setPlaceholder("subject", data.subject);
        templater.setPlaceholder("from", data.from);
        templater.setPlaceholder("to", data.to);
        templater.setPlaceholder("cc", data.cc);
        templater.setPlaceholder("date", data.date);
        return templater.fill(template);
    }
}
