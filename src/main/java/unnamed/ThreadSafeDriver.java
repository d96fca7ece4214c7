/*
 * Wraps a PrintDriver so that drawing and job calls are serialised by one lock and skipped once a
 * job is aborted. Writes to the PrintOutput are bracketed by doc-control state so that abortJob
 * can wait for them to finish. Job and page calls each run two phases: startJob and renderPage
 * write to the output before calling the delegate, while endPage and endJob call the delegate
 * first. The aborting state, set only by abortJob, makes later output phases skip their writes
 * until startJob clears it. Queries and settings pass straight to the delegate without the lock.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.locks.ReentrantLock;

public final class ThreadSafeDriver implements PrintDriver
{
	/**
	 * Held around each delegate drawing and job call, so a thread in abortJob waits for the
	 * current call to finish.
	 */
	private final ReentrantLock lock;
	/**
	 * Set by abortJob and cleared by startJob; while it is set, locked calls and output writes are
	 * skipped.
	 */
	private boolean aborted;
	private final DocControlMonitor stateHolder;
	private final PrintDriver delegate;

	public ThreadSafeDriver(PrintDriver driver)
	{
		this.lock = new ReentrantLock();
		this.stateHolder = new DocControlMonitor(this);
		// The delegate is always a PrintDriverWrapper, which getDriverClass relies on.
		this.delegate = new PrintDriverWrapper(driver);
	}

	@Override
	public final void setTextElement(TextElement e)
	{
		try
		{
			this.lockDriver();
			if (!this.isAborted())
			{
				this.delegate.setTextElement(e);
			}
		} finally
		{
			this.unlockDriver();
		}

	}

	@Override
	public final void setPath(GraphicsPath path2)
	{
		try
		{
			this.lockDriver();
			if (!this.isAborted())
			{
				this.delegate.setPath(path2);
			}
		} finally
		{
			this.unlockDriver();
		}

	}

	@Override
	public final void setResolution(float x, float y)
	{
		this.delegate.setResolution(x, y);
	}

	@Override
	public final float getX()
	{
		return this.delegate.getX();
	}

	@Override
	public final float getY()
	{
		return this.delegate.getY();
	}

	@Override
	public final void startJob(DriverPrintJob doc) {
		// Clearing the state and the flag first lets a new job run after an earlier abort left the
		// monitor in aborting.
		this.stateHolder.setState(DocControlState.outOfDocControl);
		this.aborted = false;

		try {
			PrintOutput out = this.getPrintStream();
			if (this.tryEnterState(DocControlState.inDocControl)) {
				if (this.canPrint(out)) {
					out.addTypedResource(doc.getName(), this.delegate.getModelName(), null);
				}
			}
		} finally {
			// Leaving doc control in finally, even when a write throws, lets a waiting abortJob
			// proceed.
			this.tryEnterState(DocControlState.outOfDocControl);
		}

		try {
			this.lockDriver();
			if (!this.isAborted()) {
				this.delegate.startJob(doc);
			}
		} finally {
			this.unlockDriver();
		}

	}

	@Override
	public final void renderPage(PrintPage page) {
		try {
			PrintOutput out = this.getPrintStream();
			if (this.tryEnterState(DocControlState.inDocControl)) {
				if (!this.delegate.supportsPreview()) {
					if (this.canPrint(out)) {
						// The page must be a PageContext or the cast fails; these writes are
						// skipped when the delegate supports preview.
						PageGeometry l = new PageGeometry(((PageContext) page).getFormat().paperId, page);
						out.setPalette(l);
					}
				}
			}
		} finally {
			this.tryEnterState(DocControlState.outOfDocControl);
		}

		try {
			this.lockDriver();
			if (!this.isAborted()) {
				this.delegate.renderPage(page);
			}
		} finally {
			this.unlockDriver();
		}

	}

	@Override
	public final void endPage()
	{
		try
		{
			this.lockDriver();
			if (!this.isAborted())
			{
				this.delegate.endPage();
			}
		} finally
		{
			this.unlockDriver();
		}

		try
		{
			PrintOutput e = this.getPrintStream();
			// The output page ends only after the delegate has finished drawing it.
			if (this.tryEnterState(DocControlState.inDocControl) && !this.delegate.supportsPreview() && this.canPrint(e))
			{
				e.endPage();
			}
		} finally
		{
			this.tryEnterState(DocControlState.outOfDocControl);
		}

	}

	@Override
	public final void endJob()
	{
		try
		{
			this.lockDriver();
			if (!this.isAborted())
			{
				this.delegate.endJob();
			}
		} finally
		{
			this.unlockDriver();
		}

		try
		{
			PrintOutput e = this.getPrintStream();
			if (this.tryEnterState(DocControlState.inDocControl) && this.canPrint(e))
			{
				e.endJob();
			}
		} finally
		{
			this.tryEnterState(DocControlState.outOfDocControl);
		}

	}

	@Override
	public final void abortJob() throws IOException
	{
		// The flag is set before the lock is taken, so drawing calls that follow skip the
		// delegate; with no output stream, setting it is all that happens.
		PrintOutput ctx = this.getPrintStream();
		this.aborted = true;
		if (ctx != null)
		{
			if (!ctx.isAborted())
			{
				try
				{
					this.lockDriver();
					// Checked again under the lock, because the output may have been aborted while
					// this thread waited.
					if (!ctx.isAborted())
					{
						this.delegate.abortJob();
					}
				} finally
				{
					this.unlockDriver();
				}
			}

			try
			{
				// a transfer in progress (the spooler waiting for the printer) stops, so the output
				// leaves doc control; then wait until no document output is in progress
				ctx.cancel();
				// Each failed attempt waits up to one second, or until tryEnterState notifies, and
				// then retries.
				while (!this.tryAbort())
				{
					synchronized (this.stateHolder)
					{
						this.stateHolder.wait(1000L);
					}
				}

				ctx.abortJob();
			} catch (InterruptedException e)
			{
				// interrupted while waiting: the output is left as it is
				Thread.currentThread().interrupt();
				throw new InterruptedIOException();
			}
		}

	}

	private boolean tryEnterState(DocControlState toEnter)
	{
		boolean b;
		synchronized (this.stateHolder)
		{
			// Once aborting, the state no longer changes, and false tells the caller to skip its
			// output write; notifyAll wakes an abortJob waiting on the monitor.
			if (this.stateHolder.getState() != DocControlState.aborting)
			{
				this.stateHolder.setState(toEnter);
			}

			this.stateHolder.notifyAll();
			b = this.stateHolder.getState() != DocControlState.aborting;
		}

		return b;
	}

	private boolean tryAbort()
	{
		boolean b;
		synchronized (this.stateHolder)
		{
			// Succeeds only when no output write is in progress, and then fixes the state at
			// aborting.
			if (this.stateHolder.getState() == DocControlState.inDocControl)
			{
				b = false;
			} else
			{
				b = true;
			}

			if (b)
			{
				this.stateHolder.setState(DocControlState.aborting);
			}
		}

		return b;
	}

	@Override
	public final void setPrintStream(PrintOutput ctx) throws IOException
	{
		this.delegate.setPrintStream(ctx);
	}

	@Override
	public final PrintOutput getPrintStream()
	{
		return this.delegate.getPrintStream();
	}

	@Override
	public final FontSlot[] getMediaSizes()
	{
		return this.delegate.getMediaSizes();
	}

	@Override
	public final StyleData findFont(FontKey options) throws FontException
	{
		return this.delegate.findFont(options);
	}

	@Override
	public final StyleData loadFont(FontKey options) throws FontException
	{
		return this.delegate.loadFont(options);
	}

	@Override
	public final FallbackGlyph lookupGlyph(FontKey font, int pageCount)
	{
		return this.delegate.lookupGlyph(font, pageCount);
	}

	@Override
	public final void close()
	{
		this.delegate.close();
	}

	@Override
	public final void writeCodes(short[] bytesRead)
	{
		this.delegate.writeCodes(bytesRead);
	}

	@Override
	public final PaperSizeCatalog getDeviceTable()
	{
		return this.delegate.getDeviceTable();
	}

	@Override
	public final boolean isColor()
	{
		return this.delegate.isColor();
	}

	@Override
	public final boolean isOpen()
	{
		return this.delegate.isOpen();
	}

	@Override
	public final boolean isReady()
	{
		return this.delegate.isReady();
	}

	@Override
	public final OutputType getOutputType()
	{
		return this.delegate.getOutputType();
	}

	@Override
	public final float computeScaleX(PaperEntry c, boolean portrait)
	{
		return this.delegate.computeScaleX(c, portrait);
	}

	@Override
	public final float computeScaleY(PaperEntry c, boolean portrait)
	{
		return this.delegate.computeScaleY(c, portrait);
	}

	private boolean isAborted()
	{
		return this.aborted;
	}

	private void lockDriver()
	{
		this.lock.lock();
	}

	private void unlockDriver()
	{
		try
		{
			// Unlocking without holding the lock is logged and rethrown as an undeclared
			// IOException.
			if (!this.lock.isHeldByCurrentThread())
			{
				ApplicationLog.warn("unlocking PDL without a lock");
				throw new IOException();
			} else
			{
				this.lock.unlock();
			}
		} catch (IOException ex)
		{
			throw sneakyThrow(ex);
		}
	}

	@Override
	public final String getModelName()
	{
		return this.delegate.getModelName();
	}

	public final Class getDriverClass()
	{
		return ((PrintDriverWrapper) this.delegate).getDriverClass();
	}

	private final boolean canPrint(PrintOutput out)
	{
		// Output writes need a stream and a job that is not aborted.
		return !this.isAborted() && out != null;
	}

	@Override
	public final boolean supportsPreview()
	{
		// Always false for the wrapper itself, whatever the delegate reports; renderPage and
		// endPage ask the delegate instead.
		return false;
	}

	@Override
	public final boolean isDuplexCapable()
	{
		return this.delegate.isDuplexCapable();
	}

	// Rethrows a checked exception unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
