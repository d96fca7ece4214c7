package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Connection whose output side can be shut down apart from its input side.
 */
public interface OutputConnection extends StreamConnection {
	/**
	 * Gets the output stream for this connection.
	 * @return The output stream attached to the connection
	 * @throws IOException on I/O error
	 */
	public abstract OutputStream openOutputStream() throws IOException;

	/**
	 * Closes the output endpoint of the connection, indicating that
	 * there is no further transmission of data.
	 * @throws IOException on I/O error
	 */
	public abstract void shutdownOutput() throws IOException;
}
