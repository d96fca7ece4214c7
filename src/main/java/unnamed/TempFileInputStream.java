package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads the next length bytes of a source into a temp file and serves them from there, so the
 * source can be read on past them. The temp file is deleted when the copy is read to its end or
 * closed.
 */
public final class TempFileInputStream extends InputStream {
	private int tempId;
	private InputStream buffered;

	public TempFileInputStream(InputStream source, int length) throws IOException {
		tempId = TempFiles.createTemp();
		if (tempId == -1)
			throw new IOException("No temp file");
		boolean done = false;
		try {
			OutputStream out = TempFiles.openOutput(tempId);
			try {
				byte[] buffer = new byte[8192];
				int left = length;
				while (left > 0) {
					int n = source.read(buffer, 0, Math.min(buffer.length, left));
					if (n == -1)
						break;
					out.write(buffer, 0, n);
					left -= n;
				}
			} finally {
				out.close();
			}
			buffered = TempFiles.openInput(tempId);
			done = true;
		} finally {
			if (!done)
				TempFiles.delete(tempId);
		}
	}

	@Override
	public int read() throws IOException {
		if (buffered == null)
			return -1;
		int b = buffered.read();
		if (b == -1)
			close();
		return b;
	}

	@Override
	public void close() throws IOException {
		if (buffered != null) {
			buffered.close();
			buffered = null;
			TempFiles.delete(tempId);
			tempId = -1;
		}
	}
}
