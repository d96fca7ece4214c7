package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

// Background thread for rediscovery of the printer's address
// Usage:
// Call "PrinterRediscoveryThread.startSearch" to start working.
// Call "PrinterRediscoveryThread.stopSearch" to stop.
final class PrinterRediscoveryThread extends Thread implements ServiceDiscoveryListener {

	private final PrintByProxySession printer;
	private final String targetName;
	private volatile SearchState state;
	private final ArrayList seenNames;

	private final ServiceDiscovery discoverer;
	{
		state = SearchState.CREATED;
		discoverer = new ServiceDiscovery();
	}

	/**
	 * Constructor
	 * 
	 * @param session Session.
	 * @param searchString Printer name.
	 */
	private PrinterRediscoveryThread(final PrintByProxySession session, final String searchString) {
		super("PrintByProxyPortRediscovery");
		this.printer = session;
		this.targetName = searchString;
		this.seenNames = new ArrayList();
	}

	/**
	 * Starts the search.
	 * 
	 * @param session Session.
	 * @param name Printer name.
	 */
	public final static PrinterRediscoveryThread startSearch(final PrintByProxySession session, final String name) {
		PrinterRediscoveryThread thisThread;
		boolean threadLockAcquired;
		thisThread = new PrinterRediscoveryThread(session, name);
		// Start the thread
		thisThread.start();
		// Waits until run() leaves CREATED, so the discoverer is started and the listener
		// registered before the caller starts polling.
		threadLockAcquired = thisThread.state == SearchState.CREATED;
		while (threadLockAcquired) {
			// Wait until the thread has started running
			Thread.yield();
			threadLockAcquired = thisThread.state == SearchState.CREATED;
		}
		return thisThread;
	}

	/**
	 * Stops the search.
	 */
	public final void stopSearch() {
		synchronized (this) {
			// run sets RUNNING and calls wait while holding this lock, so this notify cannot
			// arrive before the wait. Once FINISHED there is nothing to wake.
			if (this.state != SearchState.FINISHED) {
				notify(); // Wake up thread to stop
			}
		}
	}

	/**
	 * Runs the discovery until the search is stopped.
	 */
	@Override
	public final void run() {
		try {
			synchronized (this) {
				discoverer.start();
				discoverer.addListener(this);
				try {
					// The body runs at most once: state is RUNNING before wait, so any wakeup ends
					// the loop.
					while (this.state == SearchState.CREATED) {
						this.state = SearchState.RUNNING;
						wait(); // Wait until stopSearch()
					}
				}
				catch (InterruptedException e) {
					ApplicationLog.exception(e);
				}
			}
		}
		catch (Throwable t) {
			ApplicationLog.exception(t);
		}
		finally {
			// Always detaches and stops the discoverer, even after an error, and sets FINISHED
			// last.
			discoverer.removeListener(this);
			discoverer.stop();
			this.state = SearchState.FINISHED;
		}
	}

	/**
	 * A printer has been found on the network.
	 * 
	 * @param name Printer name.
	 * @param session Printer session description.
	 */
	@Override
	public final void onServiceFound(final String name, final RemotePrinter session) {
		// Repeated reports of a name are ignored until it is lost, so the session hears of each
		// appearance once.
		if (!seenNames.contains(name)) {
			// Add this to the list of seen names
			this.seenNames.add(name);

			// The whole name must match, ignoring case.
			if (this.targetName.equalsIgnoreCase(name)) {
				final DeviceDescriptor descriptor = session.getDescriptor();
				final ByteArrayOutputStream out = descriptor.getDocument().serialize(true);
				final SourceLocation element = (SourceLocation) descriptor.getDeviceElement().getSource();
				printer.onDeviceFound(element.getLocation(), out.toByteArray());
			}
		}
	}

	/**
	 * A printer has been lost from the network.
	 * 
	 * @param name Printer name.
	 */
	@Override
	public final void onServiceLost(final String name) {
		if (seenNames.contains(name)) {
			this.seenNames.remove(name);
		}
	}
}
