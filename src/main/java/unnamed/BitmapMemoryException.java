package unnamed;

/**
 * Thrown when a bitmap cannot be decoded for lack of memory.
 */
public final class BitmapMemoryException extends RuntimeException {
	public BitmapMemoryException() {
		super();
	}
}
