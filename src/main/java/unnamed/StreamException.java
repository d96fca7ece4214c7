/*
 * Checked IOException subtype for stream errors, created with or without a message.
 */
package unnamed;

import java.io.IOException;

public final class StreamException extends IOException {
	private static final long serialVersionUID = 566213966728109478L;
	
	public StreamException() {
		super();
	}
	
	public StreamException(String msg) {
		super(msg);
	}
}
