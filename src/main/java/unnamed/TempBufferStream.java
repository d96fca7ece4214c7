package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a whole stream into a temp file so its length is known, then reads it back. The temp
 * file is deleted on close.
 */
public final class TempBufferStream extends InputStream {
	private int tempId;
	private final long length;
	private InputStream buffered;

	public TempBufferStream(InputStream source) throws IOException {
		tempId = TempFiles.createTemp();
		if (tempId == -1)
			throw new IOException("No temp file");
		try {
			OutputStream out = TempFiles.openOutput(tempId);
			try {
				length = StreamUtils.copyStream(source, out);
			} finally {
				out.close();
				source.close();
			}
			buffered = TempFiles.openInput(tempId);
		} catch (IOException e) {
			TempFiles.delete(tempId);
			tempId = -1;
			throw e;
		}
	}

	public long length() {
		return length;
	}

	@Override
	public int read() throws IOException {
		return buffered.read();
	}

	@Override
	public int read(byte[] buffer, int offset, int count) throws IOException {
		return buffered.read(buffer, offset, count);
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
