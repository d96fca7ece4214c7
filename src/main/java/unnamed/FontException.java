package unnamed;

/**
 * Thrown when font, image or header data cannot be used: a font slot that does not exist, or a
 * stream whose format is wrong or not supported.
 */
public class FontException extends Exception {
	public FontException() {
		super();
	}

	public FontException(String message) {
		super(message);
	}
}
