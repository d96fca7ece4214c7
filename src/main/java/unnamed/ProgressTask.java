/*
 * Base for generators that build a document item by item on a worker thread, report progress to a
 * listener and stop when interrupted. run records the current thread so that cancel can interrupt
 * it, then builds and writes each item in index order. Subclasses supply the item count and the
 * build, write and cleanup steps. cleanup runs only when generation does not complete.
 */
package unnamed;

import java.io.IOException;

abstract class ProgressTask implements PageGenerator {

	private Thread worker;
	private GenerationListener listener;
	protected final JobSettings printSettings;
	protected boolean cancelled;

	protected ProgressTask(final JobSettings settings) {
		this.printSettings = settings;
	}

	protected abstract int getItemCount();

	protected abstract String buildItem(int index) throws IOException, InterruptedException;

	protected abstract void writeItem(int index, String item);

	/**
	 * Cleanup resources after a cancelled or failed run.
	 */
	protected abstract void cleanup();

	private void generateDocument() {
		// A cancel before run starts skips all work and every listener call.
		if (!cancelled) {
			boolean completed = false;
			try {
				// Prepare for work
				int maxItem = this.getItemCount();
				int progress = 0;
				// Three steps per item: 4 items give a maximum of 12, reached after the last
				// write.
				this.reportMax(maxItem * 3);

				// Do the work
				int i = 0;
				String item;
				while (i < maxItem) {
					// The interrupt flag is checked before each notification, so a cancel takes
					// effect at the next step.
					this.reportProgress(++progress);
					item = this.buildItem(i);
					this.reportProgress(++progress);
					this.writeItem(i, item);
					this.reportProgress(++progress);
					i++;
				}
				completed = true;
			} catch (InterruptedException ittre) {
				ApplicationLog.warn("Email docx generation cancelled");
				cancelled = true;
				reportCancel();
			} catch (Throwable t) {
				ApplicationLog.exception(t);
				reportError();
			} finally {
				// Cleanup only runs when the work did not complete
				if (!completed) {
					this.cleanup();
				}
			}
			if (completed) {
				reportDone();
			}
		}
	}

	@Override
	public void run() {
		synchronized (this) {
			worker = Thread.currentThread();
		}
		generateDocument();
	}

	private void reportMax(final int max) throws InterruptedException {
		if (listener != null) {
			listener.onPageGenerated(max);
		}
		if (Thread.interrupted()) {
			throw new InterruptedException();
		}
	}

	private void reportProgress(final int pos) throws InterruptedException {
		if (Thread.interrupted()) {
			throw new InterruptedException();
		}
		if (listener != null) {
			listener.onPageRendered(pos);
		}
	}

	private void reportError() {
		if (listener != null) {
			listener.onError();
		}
	}

	private void reportCancel() {
		if (listener != null) {
			listener.onCancelled();
		}
	}

	private void reportDone() {
		if (listener != null) {
			// Successful completion is reported through onRetry.
			listener.onRetry();
		}
	}

	@Override
	public boolean cancel() {
		// cancelled is set before the worker is interrupted, and the method always returns true.
		this.cancelled = true;
		synchronized (this) {
			if (worker != null) {
				worker.interrupt();
			}
		}
		return this.cancelled;
	}

	@Override
	public void setListener(final GenerationListener listener) {
		this.listener = listener;
	}
}
