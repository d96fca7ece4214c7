/*
 * Tees printer output into a temporary file so it can be replayed later with copyTo, and deletes
 * that file on release or finalisation. A failure to create or open the file is thrown from the
 * constructor as an IOException that the constructor does not declare.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class TempSpoolBuffer
{
	private int tempFileId = -1;
	private TeePrintOutput spoolBuffer;

	public TempSpoolBuffer(PrintOutput out)
	{
		this.tempFileId = TempFiles.createTemp();
		if (this.tempFileId == -1)
		{
			throw sneakyThrow(new IOException("Could not create temporary file"));
		}
		this.spoolBuffer = new TeePrintOutput(out, requireOpen(TempFiles.openOutput(this.tempFileId)));
	}

	public final PrintOutput getBuffer()
	{
		return this.spoolBuffer;
	}

	/**
	 * After the first call the tee is dropped, so getBuffer and any further calls return null.
	 */
	public final PrintOutput detachBuffer()
	{
		PrintOutput pos;
		if (this.spoolBuffer != null)
		{
			pos = this.spoolBuffer.detachPrintStream();
			this.spoolBuffer = null;
		} else
		{
			pos = null;
		}

		return pos;
	}

	public final void copyTo(PrintOutput target)
	{
		try
		{
			InputStream e = TempFiles.openInput(this.tempFileId);
			if (e != null)
			{
				try
				{
					byte[] chunk = new byte[8192];

					int i;
					// Copies in 8 KB chunks; a null input stream copies nothing, and the stream is
					// closed even when a write fails.
					while ((i = e.read(chunk)) > 0)
					{
						target.writeBytes(chunk, i);
					}
				} finally
				{
					e.close();
				}
			}

		} catch (IOException ex)
		{
			throw sneakyThrow(ex);
		}
	}

	public final void release()
	{
		this.detachBuffer();
		// The -1 marker stops a second release, such as one from finalize, from deleting the file
		// twice.
		if (this.tempFileId != -1)
		{
			TempFiles.delete(this.tempFileId);
			this.tempFileId = -1;
		}

	}

	@Override
	protected final void finalize() throws Throwable
	{
		try
		{
			this.release();
		} finally
		{
			super.finalize();
		}
	}

	// Returns the opened temporary stream, or throws if it could not be opened.
	private static <S> S requireOpen(S stream)
	{
		if (stream == null)
		{
			throw sneakyThrow(new IOException("Could not open temporary file"));
		}
		return stream;
	}

	// Rethrows a checked exception unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
