package unnamed;

import java.io.IOException;

/**
 * The Windows host refused the credentials given for its printer.
 */
public class AuthException extends IOException {
    private static final long serialVersionUID = 1L;

    public AuthException(String message) {
        super(message);
    }
}
