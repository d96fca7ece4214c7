package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * One MIME part of an e-mail (an attachment or inline image).
 */
public interface EmailPart {

    /** Content-ID with its angle brackets, e.g. "&lt;img1@x&gt;", or null. */
    String getContentId();

    String getMimeType();

    InputStream getInputStream() throws IOException;
}
