package unnamed;

import java.io.IOException;

/**
 * Creates an instance of a connection object
 */
public abstract class ConnectionFactory {
	/**
	 * Shared by all callers; file and socket connections unless setProvider names another.
	 */
	private static ConnectionProvider provider = new ConnectionOpener();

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
