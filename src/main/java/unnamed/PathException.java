package unnamed;

/**
 * Thrown when a path cannot be built or emitted.
 */
public class PathException extends Exception {
	public PathException() {
		super();
	}

	public PathException(String message) {
		super(message);
	}
}
