package unnamed;

/**
 * An output could not reach or drive its printer.
 */
public class PrintOutputException extends Exception {
    public PrintOutputException() {
    }

    public PrintOutputException(String message) {
        super(message);
    }

    public PrintOutputException(String message, Throwable cause) {
        super(message, cause);
    }
}
