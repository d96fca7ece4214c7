/*
 * Unchecked exception for a spooling state error, optionally carrying a message.
 */
package unnamed;

public final class SpoolStateException extends RuntimeException {
	private static final long serialVersionUID = 7233744822512616853L;
	
	public SpoolStateException() {
		super();
	}
	
	public SpoolStateException(String msg) {
		super(msg);
	}
}
