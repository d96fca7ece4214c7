package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream wrapper that copies a fixed amount of data from a source
 * stream and serves it back.
 */
public final class LimitedStream extends InputStream {
	/** Source stream */
	private InputStream source;
	/** Backing temp file, if any */
	private int tempId = -1;
	
	/**
	 * Creates a new limited input stream based on the given size limit.
	 * @param s The source stream
	 * @param lim The data length
	 * @throws IOException on I/O error
	 */
	public LimitedStream(InputStream s, int lim) throws IOException {
		if (s == null)
			throw new IllegalArgumentException("Source stream cannot be null");
		// Copies exactly lim bytes into a temp file; with lim of zero or less the stream stays
		// empty and read returns -1.
		if (lim > 0) {
			// Stream to temp file
			tempId = TempFiles.createTemp();
			if (tempId == -1)
				throw new IOException("Failed to create temporary file");

			OutputStream dest = TempFiles.openOutput(tempId);
			try {
				byte[] buffer = new byte[512];
				int amt = 512;
				do {
					if (amt > lim)
						amt = lim;
					int amt2 = s.read(buffer, 0, amt);
					// Reads may return fewer bytes than asked; the copy only fails if the source
					// ends before lim bytes have arrived.
					if (amt2 <= 0)
						throw new IOException("Data fetch too short");
					dest.write(buffer, 0, amt2);
					lim -= amt2;
				} while (lim > 0);
			} finally {
				dest.close();
			}
			source = TempFiles.openInput(tempId);
		} else if (lim > 0) {
			// Read the data inline
			byte[] buf = new byte[lim];
			int got = s.read(buf, 0, lim);
			if (got != lim)
				throw new IOException("Data fetch too short");
			source = new ByteArrayInputStream(buf);
		}
	}
	
	@Override
	public final int read() throws IOException {
		return(source == null ? -1 : source.read());
	}
	
	@Override
	public final void close() {
		if (tempId != -1) {
			// Temp-backed data is released by closing and deleting the temp file.
			IoUtil.closeQuietly(source);
			TempFiles.delete(tempId);
			tempId = -1;
			source = null;
		} else if (source != null) {
			try {
				source.close();
				source = null;
			} catch (java.io.IOException e) {
				ApplicationLog.logException(e);
			}
		}
	}
	
	@Override
	protected final void finalize() {
		// Deletes the temp file if the stream was never closed.
		close();
	}
}
