/*
 * Exposes a temp file as a seekable stream source, deleting the file on finalization.
 */
package unnamed;

import java.io.IOException;

public final class TempFileStream extends SeekableStreamSource {
	final int tempId;

	public TempFileStream(int tempId) {
		super(TempFiles.openInput(tempId), TempFiles.length(tempId));
		this.tempId = tempId;
	}

	@Override
	protected final void finalize() {
		deleteTemp();
	}

	private void deleteTemp() {
		try {
			close();
		} catch (IOException e) {
			ApplicationLog.logException(e);
		}
		TempFiles.delete(tempId);
	}

	/**
	 * Closes and reopens the stream; an IOException is logged, not thrown.
	 */
	@Override
	protected final void reopen() {
		try {
			close();
			open();
		} catch (IOException e) {
			ApplicationLog.logException(e);
		}
	}

	@Override
	public final void open() {
		// Opens a stream only when none is held.
		if (stream == null)
			stream = TempFiles.openInput(tempId);
	}
}
