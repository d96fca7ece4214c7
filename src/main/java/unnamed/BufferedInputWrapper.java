package unnamed;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * Buffers a stream that is read one byte at a time.
 */
public final class BufferedInputWrapper extends BufferedInputStream {
	public BufferedInputWrapper(InputStream source) {
		super(source, 16384);
	}
}
