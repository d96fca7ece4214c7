package unnamed;

/**
 * A part of a document (piece table, picture, chart, story) that cannot be read or laid out.
 * Unchecked, so readers throw it without declaring it; callers that can skip the part catch it.
 */
public class LayoutException extends RuntimeException {

    public LayoutException(String message) {
        super(message);
    }

    public LayoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
