package unnamed;

import java.io.IOException;

/** A connection that may be closed for input. */
public interface ShutdownInputConnection extends StreamConnection {
	/**
	 * Closes the input endpoint of the connection, indicating that
	 * there is no further reception of data.
	 * @throws IOException on I/O error
	 */
	public abstract void shutdownInput() throws IOException;
}
