package unnamed;

import java.util.List;

/**
 * An e-mail with an HTML body and its MIME parts.
 */
public interface EmailMessage {

    String getHtmlBody();

    List<MimePart> getParts();

    /** A header value such as "Subject", "From", "To", "Cc" or "Date", or null. */
    String getHeader(String name);
}
