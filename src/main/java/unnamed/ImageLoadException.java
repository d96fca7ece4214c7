package unnamed;

/**
 * A page could not be turned into its display list (its content failed to render). Unchecked:
 * it comes out of page rendering, where only file errors are declared.
 */
public final class ImageLoadException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ImageLoadException(String message) {
        super(message);
    }
}
