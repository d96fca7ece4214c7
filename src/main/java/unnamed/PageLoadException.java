package unnamed;

/**
 * A page of the document can't be read: it doesn't exist or its dictionary is broken. Unchecked:
 * it comes out of page rendering, where only file errors are declared.
 */
public final class PageLoadException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public PageLoadException(String message) {
        super(message);
    }
}
