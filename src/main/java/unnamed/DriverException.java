package unnamed;

/**
 * The printer's driver or connection failed.
 */
public class DriverException extends PrintOutputException {
    public DriverException() {
    }

    public DriverException(String message) {
        super(message);
    }
}
