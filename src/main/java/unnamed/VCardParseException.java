package unnamed;

/**
 * A vCard text that cannot be read.
 */
public final class VCardParseException extends Exception {
    private static final long serialVersionUID = 1L;

    public VCardParseException(String message) {
        super(message);
    }
}
