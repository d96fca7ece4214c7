package unnamed;

import java.io.InputStream;

/**
 * Provides input streams.
 */
public interface InputStreamSource {
	/**
	 * Supplies a stream for reading; no checked exception is declared.
	 */
	public InputStream openInput();
}
