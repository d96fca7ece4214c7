package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * A source or sink of data that can be closed at the end of a communication session.
 */
public interface StreamConnection extends Closeable {
	/**
	 * Closes the connection; failures surface as IOException.
	 */
	@Override
	void close() throws IOException;
}
