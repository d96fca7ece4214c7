package unnamed;

/**
 * Cause given when the printer output is already closed.
 */
public final class OutputClosedException extends Exception {
	public OutputClosedException() {
		super("Output closed");
	}
}
