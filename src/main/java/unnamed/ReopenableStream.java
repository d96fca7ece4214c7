package unnamed;

import java.io.IOException;

/**
 * Stream object that reopens its source in order to seek backwards.
 *
 */
public final class ReopenableStream extends SeekableStreamSource {

	/** The source that provides a fresh stream whenever we need to restart from the beginning. */
	StreamProvider streamSource;

	/**
	 * Creates a new ReopenableStream object.
	 *
	 * @param src The source of the stream.
	 * @exception IOException There was an exception opening the stream.
	 */
	public ReopenableStream(final StreamProvider src) throws IOException {
		streamSource = src;
		stream = streamSource.getInputStream();
	}

	/**
	 * This method reopens the stream in the event we need to seek backwards. Simply closes our linked stream and reopens it.
	 */
	@Override
	protected final void reopen() {
		try {
			// The old stream is closed before a fresh one is taken from the source, and the fresh
			// one starts again at position 0.
			close();
			open();
		} catch (final IOException ioe) {
			// Failures are only logged. Callers of reopen get no exception, and the stream may be
			// left closed.
			ApplicationLog.log(ioe);
		}
	}

	/**
	 * Resets the position and takes a new stream from the source.
	 *
	 * @exception IOException There was an exception opening the stream.
	 */
	@Override
	public final void open() throws IOException {
		position = 0;
		stream = streamSource.getInputStream();
	}

	/**
	 * Closes the stream.
	 *
	 * @exception IOException A problem occured closing the stream.
	 */
	@Override
	public final void close() throws IOException {
		stream.close();
	}
}
