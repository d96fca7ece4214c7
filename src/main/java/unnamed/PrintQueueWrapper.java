package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps a local copy of the print job queue and notifies PrinterQueueListener
 * instances when it changes. While it has at least one listener this instance
 * is registered as a listener of the backend manager.
 * 
 * @see PrinterQueueListener
 */
public class PrintQueueWrapper implements PrintJobManagerListener
{

	/**
	 * The constant <code>TAG</code>, for debug purposes
	 */
	private static final String TAG = PrintQueueWrapper.class.getCanonicalName();

	/** The list of PrintJobs this wrapper provides.*/
	private final List queueJobs = new ArrayList();

	/** List of listeners/observers*/
	private final java.util.ArrayList mListeners = new java.util.ArrayList();

	/** The backend manager*/
	private final PrintJobManager backend;

	/** Have we subscribed to the Backend? */
	private boolean subscribed;

	/**
	 * Constructor PrintQueueWrapper.
	 * @param backend 
	 */
	public PrintQueueWrapper(final PrintJobManager backend)
	{
		// Each cancelJobs call receives the local list while its lock is held, so getJobs and the
		// lookups below never read it during the call.
		this.backend = backend;
		synchronized(queueJobs)
		{
			this.backend.cancelJobs(queueJobs);
		}
	}

	/**
	 * The local list is refreshed through the backend before any listener is told, so listeners
	 * reading getJobs see the updated list.
	 */
	private void notifyListeners()
	{
		synchronized(queueJobs)
		{
			this.backend.cancelJobs(queueJobs);
		}
		final Iterator iter = mListeners.iterator();
		while(iter.hasNext())
		{
			final PrinterQueueListener listener = (PrinterQueueListener)iter.next();
			listener.onPrinterQueueUpdated();
		}
	}

	/**
	 * Re-reads the queue and tells the listeners.
	 */
	public final void refresh()
	{
		notifyListeners();
	}

	/**
	 * Adds a listener/observer to this instance.
	 * If this added listener is the only listener added so far, then
	 * this instance will also subscribe to the backend for notification of 
	 * queue changes.
	 *
	 * @param listener - the PrinterQueueListener
	 */
	public final void addListener(final PrinterQueueListener listener)
	{
		mListeners.add(listener);

		// Subscribes only once, when the first listener arrives, and then refreshes the local
		// list.
		if(!mListeners.isEmpty() && !subscribed)
		{
			backend.addListener(this);
			synchronized(queueJobs)
			{
				this.backend.cancelJobs(queueJobs);
			}
			subscribed = true;
		}
	}

	/**
	 * Removes an PrinterQueueListener from this instance. 
	 * If this remove causes the number of listeners to be zero, then this
	 * instance will also unsubscribe from the backend.
	 *
	 * @param listener - the PrinterQueueListener
	 */
	public final void removeListener(final PrinterQueueListener listener)
	{
		mListeners.remove(listener);

		// Unsubscribes when the last listener leaves, so a later addListener subscribes again.
		if(mListeners.isEmpty() && subscribed)
		{
			backend.removeListener(this);
			subscribed = false;
		}

	}

	/**
	 * Remove an IPrintJob from queue.
	 * @param item - the IPrinterJob
	 */
	public final void removeJob(final QueuedJob item)
	{
		// This goes to the backend cancelJob and then notifies listeners.
		backend.cancelJob(item);
		notifyListeners();
	}

	/**
	 * Cancels a  particular IPrintJob.
	 * @param item - the IPrinterJob
	 */
	public final void cancelJob(final QueuedJob item)
	{
		if(ApplicationLog.isDebugEnabled())
		{
			ApplicationLog.debug("PrinteQueueWrapper::cancel(IPrintJob item) called");
		}
		// This goes to the backend removeJob and does not notify listeners itself.
		backend.removeJob(item);
		if(ApplicationLog.isDebugEnabled())
		{
			ApplicationLog.debug("PrinteQueueWrapper::cancel(IPrintJob item) completed");
		}
	}

	/**
	 * Clear the current queue of jobs
	 */
	public final void clearQueue()
	{
		// Shuts the backend down, then refreshes and notifies.
		backend.shutdown();
		notifyListeners();
	}

	/**
	 * Gives the list of print jobs waiting in the queue.
	 * @return The iterable list of PrintJobs to this instance.
	 */
	public final Iterable getJobs()
	{
		final Iterable retList;
		synchronized(queueJobs)
		{
			// A copy taken under the lock, so callers can iterate it while the backend updates the
			// queue.
			retList = new ArrayList();
			// copy the structure
			final Iterator iter = queueJobs.iterator();
			while(iter.hasNext())
			{
				final QueuedJob listener = (QueuedJob)iter.next();
				((List)retList).add(listener);
			}
		}
		return retList;
	}

	/**
	 * @see unnamed.PrintJobManagerListener#onJobAdded(unnamed.QueuedJob)
	 */
	@Override
	public final void onJobAdded(final QueuedJob item)
	{
		notifyListeners();
	}

	/**
	 * @see unnamed.PrintJobManagerListener#onJobStateChanged(unnamed.QueuedJob)
	 */
	@Override
	public final void onJobStateChanged(final QueuedJob item)
	{
		// A null job is ignored and triggers no notification.
		if(item != null)
		{
			notifyListeners();
		}
	}

	/**
	 * @see unnamed.PrintJobManagerListener#onJobRemoved(unnamed.QueuedJob)
	 */
	@Override
	public final void onJobRemoved(final QueuedJob item)
	{
		notifyListeners();
	}

	/**
	 * Finds the job with the given id.
	 * @param id - job id
	 * @return the job, or null if none has that id
	 */
	public final QueuedJob getJobById(final int id)
	{
		// Returns the first job with that id, or null.
		QueuedJob job = null;
		synchronized(queueJobs)
		{
			for(int i = 0; i < queueJobs.size(); i++)
			{
				if(((QueuedJob)queueJobs.get(i)).getId() == id)
				{
					job = (QueuedJob)queueJobs.get(i);
					break;
				}
			}
		}
		return job;
	}

	/**
	 * Finds the first job that is printing.
	 * @return the printing job, or null if none is printing
	 */
	public final QueuedJob getPrintingJob()
	{
		QueuedJob curentJob = null;
		synchronized(queueJobs)
		{
			for(int i = 0; i < queueJobs.size(); i++)
			{
				final QueuedJob job = (QueuedJob)queueJobs.get(i);
				switch(job.getStatus())
				{
					case PRINTING:
						curentJob = job;
						break;
					default:
						break;
				}
				if(curentJob != null)
				{
					break;
				}
			}
		}
		return curentJob;
	}

}
