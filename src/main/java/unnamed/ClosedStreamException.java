package unnamed;

/**
 * Thrown when data is read from a byte source that has been closed or has no more data. Kept
 * apart from IOException: readers catch the two separately.
 */
public class ClosedStreamException extends Exception {
    public ClosedStreamException() {
        super();
    }

    public ClosedStreamException(String message) {
        super(message);
    }
}
