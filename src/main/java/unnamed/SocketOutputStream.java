package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An output stream that sends data to a TCP socket endpoint.
 */
public final class SocketOutputStream extends OutputStream {
	/** The socket for output */
	private final SocketEndpoint socket;
	/** Cached output stream */
	private final OutputStream outputStream;

	/**
	 * Creates a socket output stream on the given destination.
	 * @param name The server hostname
	 * @param pd The connection profile
	 * @param port The destination port
	 * @throws IOException on I/O error
	 */
	public SocketOutputStream(String name, String pd, int port) throws IOException {
		socket = (SocketEndpoint)ConnectionFactory.open("socket://" + name + ":" + Integer.toString(port), pd);
		outputStream = socket.openOutputStream();
	}
	
	@Override
	public final void close() throws IOException {
		ensureOpen();
		// Each half is shut down separately so a failure on one is logged without skipping the
		// other or the closes below.
		if (socket != null) {
			try {
				socket.shutdownOutput();
			} catch (IOException e) {
				ApplicationLog.logException(e);
			}
			try {
				socket.shutdownInput();
			} catch (IOException e) {
				ApplicationLog.logException(e);
			}
		}
		IoUtil.closeQuietly(outputStream);
		IoUtil.closeQuietly(socket);
	}
	
	@Override
	public final void flush() throws IOException {
		ensureOpen();
		outputStream.flush();
	}
	
	@Override
	public final void write(byte[] b) throws IOException {
		ensureOpen();
		outputStream.write(b);
	}
	
	@Override
	public final void write(int b) throws IOException {
		ensureOpen();
		outputStream.write(b);
	}
	
	@Override
	public final void write(byte[] b, int off, int len) throws IOException {
		ensureOpen();
		outputStream.write(b, off, len);
	}

	private void ensureOpen() throws IOException {
		if (socket == null || outputStream == null)
			throw new IOException();
	}
}
