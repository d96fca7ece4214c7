package unnamed;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

/**
 * Pipe input stream that is part of a buffered pipe (TCP-like). This
 * allows a synchronized pipe to be established where writes can
 * buffer without requiring enforced write order
 */
public final class BufferedPipedInputStream extends PipedInputStream {
	/** The associated paired stream */
	PipedOutputStream writer;
	
	/**
	 * Creates a partially-connected uninitialized pipe input stream
	 */
	public BufferedPipedInputStream() {
		super();
	}
	
	/**
	 * Creates and connects a pipe input stream
	 * @param src The source pipe output stream
	 * @throws IOException if connection failed
	 */
	public BufferedPipedInputStream(BufferedPipedOutputStream src) throws IOException {
		super();
		connect(src);
	}
	
	/**
	 * Creates and connects a pipe input stream with an 8192 byte pipe.
	 * The byte parameter is ignored
	 * @param src The source pipe output stream
	 * @param pipeLength The (ignored) pipe length
	 * @throws IOException if connection failed
	 */
	public BufferedPipedInputStream(BufferedPipedOutputStream src, byte pipeLength) throws IOException {
		// The capacity is always 8192 bytes, whatever pipeLength holds.
		super(8192);
		connect(src);
	}
	
	@Override
	public final void connect(PipedOutputStream src) throws IOException {
		// Only the buffered writer is accepted because writes arrive through writeFromPipe, which
		// needs the writer back-link.
		if (!(src instanceof BufferedPipedOutputStream))
			throw new IOException("Must connect to a BufferedPipedOutputStream");
		super.connect(src);
		((BufferedPipedOutputStream)src).attachReader(this);
	}
	
	@Override
	public final synchronized void close() throws IOException {
		super.close();
		writer = null;
		// Wakes a writer blocked in writeFromPipe so it sees writer as null and throws Broken
		// pipe.
		notify();
	}
	
	protected final synchronized void writeFromPipe(byte[] b, int offset, int len) throws IOException, InterruptedException {
		while (len > 0) {
			// With in at or above zero, in == out means the ring buffer is full, so the writer
			// waits for the reader.
			while (in == out && (buffer != null && writer != null))
				wait();
			if (buffer == null || writer == null)
				throw new IOException("Broken pipe");
			
			// An empty buffer restarts at 0 with out at buffer.length, leaving the whole array
			// free.
			if (in < 0) {
				in = 0;
				out = buffer.length;
			}
			
			// Free space runs from in to the array end, then wraps: length 8192, in 8000, out 100,
			// len 500 copies 192, wraps, then copies 100.
			if (in > out) {
				int lengthWritten = Math.min(buffer.length - in, len);
				System.arraycopy(b, offset, buffer, in, lengthWritten);
				in += lengthWritten;
				offset += lengthWritten;
				len -= lengthWritten;
				if (in >= buffer.length)
					in = 0;
			}
			if (len > 0) {
				int i = Math.min((out - in), len);
				System.arraycopy(b, offset, buffer, in, i);
				in += i;
				offset += i;
				len -= i;
				if (in >= buffer.length)
					in = 0;
				// After filling an emptied buffer both indexes reach buffer.length and wrap to 0,
				// which reads as full.
				if (out >= buffer.length)
					out = 0;
			}
			notifyAll();
		}
	}
}
