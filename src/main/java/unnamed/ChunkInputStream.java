/*
 * Reads a whole chunk body of known length from the stream up front, then serves it byte by byte
 * from memory. A short or failed read is logged and leaves an empty stream, so bytes already read
 * are dropped.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

final class ChunkInputStream extends InputStream {
	private ByteArrayInputStream bytes;

	public ChunkInputStream(int length, DataInputStream in)  {
		// A negative length creates no buffer, so read needs a length of 0 or more.
		if (length >= 0) {
			try {
				byte[] buffer = readExactly(in, length);
				this.bytes = new ByteArrayInputStream(buffer);
			} catch (IOException ex) {
				Logger.getLogger(PngDecoder.class.getName()).log(Level.SEVERE, null, ex);
				this.bytes = new ByteArrayInputStream(new byte[0]);
			}
		}
	}

	private static byte[] readExactly(DataInputStream in, int length) throws IOException {
		// Reads in blocks of at most 8192 bytes; a length of 0 gives an empty array without
		// reading the stream.
		int blockSize = Math.min(length, 8192);
		ByteArrayOutputStream out = new ByteArrayOutputStream(blockSize);
		byte[] block = new byte[blockSize];
		int remaining = length;
		while (remaining > 0) {
			int n = in.read(block, 0, Math.min(block.length, remaining));
			if (n < 0)
				throw new EOFException();
			out.write(block, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}

	@Override
	public final int read() {
		return this.bytes.read();
	}
}
