package unnamed;

import java.io.IOException;

/**
 * Creates an instance of a connection object
 */
public abstract class ConnectionFactory {
	/**
	 * Must be set through setProvider before open, or open throws NullPointerException; it is
	 * shared by all callers.
	 */
	private static ConnectionProvider provider;

	/**
	 * Provides a connection for input or output through the current provider
	 * @param name The connection name
	 * @param mode The connection parameter
	 * @return The created connection
	 * @throws IOException on I/O error
	 */
	public static StreamConnection open(String name, String mode) throws IOException {
		return(provider.open(name, mode));
	}

	public static void setProvider(ConnectionProvider p) {
		provider = p;
	}
}
