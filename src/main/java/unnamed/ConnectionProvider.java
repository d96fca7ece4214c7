package unnamed;

import java.io.IOException;

/**
 * Pluggable source of connections used by ConnectionFactory.open.
 */
public interface ConnectionProvider {
	/**
	 * Provides a connection for input or output
	 * @param name The connection name
	 * @param mode The connection parameter
	 * @return The created connection
	 * @throws IOException on I/O error
	 */
	public StreamConnection open(String name, String mode) throws IOException;
}
