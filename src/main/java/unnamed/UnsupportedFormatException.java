package unnamed;

/**
 * Thrown when a file's format, or a variant of it, is not supported.
 */
public class UnsupportedFormatException extends RuntimeException {

    public UnsupportedFormatException() {
        super();
    }

    public UnsupportedFormatException(String message) {
        super(message);
    }
}
