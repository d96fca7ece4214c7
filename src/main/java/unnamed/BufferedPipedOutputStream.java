package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

/**
 * A PipedOutputStream that writes to a buffered input stream,
 * created to emulate a TCP connection. Writes wait while the peer's
 * buffer is full.
 */
public class BufferedPipedOutputStream extends PipedOutputStream {
	/** Associated input stream */
	BufferedPipedInputStream reader;
	
	/**
	 * Validates and connects the given stream
	 * @param snk The sink pipe input stream
	 * @throws IOException on I/O error
	 */
	@Override
	public synchronized void connect(PipedInputStream snk) throws IOException {
		// Only the buffered reader is accepted; both ends are then linked to each other.
		if (!(snk instanceof BufferedPipedInputStream))
			throw new IOException("Must connect to a BufferedPipedInputStream");
		super.connect(snk);
		attachReader((BufferedPipedInputStream)snk);
	}
	
	@Override
	public void close() {
		// close declares no exception, so a checked failure is rethrown unchecked; clearing reader
		// makes later writes fail.
		try {
			super.close();
			reader = null;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}
	
	/**
	 * Sends data to the associated reader
	 * @param b The source data buffer
	 * @param off The start offset within the buffer
	 * @param len The length of data within the buffer
	 * @throws IOException on I/O error
	 */
	@Override
	public void write(byte[] b, int off, int len) {
		// Bypasses PipedOutputStream's own write and copies straight into the reader's buffer,
		// blocking while it is full.
		try {
			if (reader == null)
				throw new IOException("Pipe is closed");
			
			try {
				reader.writeFromPipe(b, off, len);
			} catch (InterruptedException e) {
				// Interruption while blocked becomes an InterruptedIOException with the original
				// as cause.
				IOException e2 = new InterruptedIOException();
				e2.initCause(e);
				throw e2;
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Links both directions; writeFromPipe stops with Broken pipe once reader.writer is null.
	 */
	final void attachReader(BufferedPipedInputStream snk) {
		reader = snk;
		// Double-connect to ensure things talk right
		reader.writer = this;
	}

	/** Rethrows a checked exception without declaring it */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
}
