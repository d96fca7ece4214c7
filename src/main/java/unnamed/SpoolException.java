/*
 * Unchecked exception for spooling failures, with an optional message.
 */
package unnamed;

public final class SpoolException extends RuntimeException {
	private static final long serialVersionUID = -646527214169139418L;
	
	public SpoolException() {
		super();
	}
	
	public SpoolException(String msg) {
		super(msg);
	}
}
