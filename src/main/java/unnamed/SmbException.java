package unnamed;

import java.io.IOException;

/**
 * A failure of the SMB connection a Windows printer is reached over.
 */
public class SmbException extends IOException {
    private static final long serialVersionUID = 1L;

    public SmbException(String message) {
        super(message);
    }

    public SmbException(String message, Throwable cause) {
        super(message, cause);
    }
}
