package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {
	private StreamUtils() {
	}

	/**
	 * Copies in to out until the end of in; neither is closed. Returns the bytes copied.
	 */
	public static long copyStream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		long total = 0;
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
			total += n;
		}
		return total;
	}

	/**
	 * Skips exactly count bytes, reading where skip makes no progress; EOFException if the stream
	 * ends first.
	 */
	public static void skipFully(InputStream in, long count) throws IOException {
		while (count > 0) {
			long skipped = in.skip(count);
			if (skipped <= 0) {
				if (in.read() == -1)
					throw new EOFException();
				skipped = 1;
			}
			count -= skipped;
		}
	}
}
