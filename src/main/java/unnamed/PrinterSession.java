package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Contains information of printer device.
 */
public final class PrinterSession
{

	/** Instance counter. Use in {@link #id} as value */
	private static int instanceCounter;

	/** Executor service to perform background tasks */
	private static ExecutorService executor = Executors.newFixedThreadPool(8);

	/** printer connection */
	private final PrintService connection;

	/** Unique printer session id */
	private final int id;

	/** Indicates if printer session been already initialized, default false */
	private boolean initialized;

	/** Future of printer caps update process */
	private Future refreshFuture;

	/** Indicates is the printer  busy, default false */
	final AtomicBoolean busy = new AtomicBoolean(false);

	/** Indicates whether the job settings are still the defaults */
	private boolean defaultSettings = true;

	/** status of this printer (1 - not supported, 2 - supported, 3 - not reachable), default not reachable */
	private int status = 3;
	/** Printer capabilities */
	private PrinterCaps printerCaps;
	/** copies, default 1 */
	private int copies = 1;
	/** Last status refresh time */
	private Date lastRefreshTime;
	/** List of PrinterStateListener */
	private final Vector listeners = new Vector();
	/** Enabled flag forwarded to the connection */
	private boolean flagSetting;

	/**
	 * Indicates is the printer caps needs update.
	 */
	private boolean capsDirty;

	/**
	 * Constructor of the class
	 * @param connection - connection to the printer
	 */
	public PrinterSession(final PrintService connection)
	{
		// The first session gets 1 and every later one, including those built by restore, takes
		// the next value; there is no reuse.
		this.id = ++instanceCounter;
		this.connection = connection;
	}

	/**
	 * Has this printer session asked to be updated.
	 * @return
	 * 		True if this printer session is busy being updated, false if available.
	 */
	public final boolean isBusy()
	{
		return busy.get();
	}

	/**
	 * Getter for <code>connection</code> field.
	 * @return
	 * 		Value of <code>connection</code> field.
	 */
	public final PrintService getConnection()
	{
		return connection;
	}

	/**
	 * Returns the printer connection.
	 * @return Value of <code>connection</code> field.
	 */
	public final PrintService getPrinterConnection()
	{
		return connection;
	}

	/**
	 * Unique id of the current printer session assigned when object is created.
	 * @return id of current printer session.
	 */
	public final int getId()
	{
		return id;
	}

	/**
	 * updateStatusCapsAndSupportedState
	 */
	public final void updateStatusAndCaps()
	{
		if(connection != null)
		{
			// Set before submitting so callers see the session as busy from now on. Busy stays
			// true through the whole chain: status refresh, caps update, status check.
			busy.set(true);
			// Resetting to 3 makes checkStatus recompute the status at the end of the chain.
			status = 3;
			// capsDirty drives the chain. refreshStatus submits a caps update and
			// updatePrinterCaps submits a status check while it is set. checkStatus clears it and
			// ends the chain.
			capsDirty = true;
			submitStatusRefresh();
		}
		else if(ApplicationLog.isWarnEnabled())
		{
			ApplicationLog.warn("updateStatusCapsAndSupportedState, null connection");
		}
	}

	/**
	 * Getter for status.
	 *
	 * @return This printer session of the printer status was last updated to.
	 */
	public final int getStatus()
	{
		return status;
	}

	/**
	 * submitStatusCheck
	 */
	private void submitStatusCheck()
	{
		// Busy is cleared only by checkStatus at the end of this task.
		executor.submit(new StatusCheckTask(this));
	}

	/**
	 * Checks whether the printer is reachable and supported.
	 */
	final void checkStatus()
	{
		if(connection == null)
		{
			if(ApplicationLog.isDebugEnabled())
			{
				ApplicationLog.debug(SupportStatus.NO_PRINTER.toString());
			}

			busy.set(false);
		}
		else
		{
			// The reachability result goes to listeners even when the stored status is not
			// recomputed below.
			final boolean reachable = connection.waitReady(3000, 3);
			// A known status is kept unless a caps update was requested. Listeners are still
			// notified either way.
			if(status == 3 || capsDirty)
			{
				if(reachable)
				{
					// Supported (2) requires both a monochrome page and an online connection. A
					// reachable printer lacking either is 1.
					if(connection.getPageData().isMonochrome() && connection.isOnline())
					{
						status = 2;
					}
					else
					{
						status = 1;
					}
				}
				else
				{
					status = 3;
				}
				if(ApplicationLog.isDebugEnabled())
				{
					String jobTitle = connection.getPrinter().getJobTitle();
					ApplicationLog.debug(SupportStatus.formatStatus(status, jobTitle));
				}
			}
			// Listeners run while busy is still true and capsDirty is still set.
			notifyStatusChanged(reachable);

			// Clearing the flag here stops refreshStatus and updatePrinterCaps from chaining
			// further work.
			capsDirty = false;
			busy.set(false);
		}
	}

	/**
	 * Get current printer (paper) capabilities, or null if they are not loaded yet.
	 *
	 * @return This printer session <code>PrinterCaps</code>.
	 * @see PrinterCaps
	 */
	public final PrinterCaps getPrinterCaps()
	{
		return printerCaps;
	}

	/**
	 * submitCapsUpdate
	 */
	private synchronized void submitCapsUpdate()
	{
		// Synchronized with waitForRefresh, so the future it waits on is the one stored here. Only
		// caps updates are tracked, not status checks.
		refreshFuture = executor.submit(new CapsUpdateTask(this));
	}

	/**
	 * updatePrinterCaps
	 */
	final void updatePrinterCaps()
	{
		// Existing caps are kept unless none exist or a refresh was requested. Listeners are
		// notified in both cases.
		if(printerCaps == null || capsDirty)
		{
			// force refresh
			if(printerCaps != null && capsDirty)
			{
				ApplicationLog.debug("Already have printer caps, force refreshing/updating them");
			}
			final PrintService connection = getPrinterConnection();
			final PageData pageData = connection.getPageData();
			final List papers = pageData.getPatterns();
			final short[] paperIds = pageData.getLookupTable();
			// A null id table is still stored in the caps; applyDefaults then sets paper code 0.
			if(paperIds == null)
			{
				ApplicationLog.error("printerCaps.getPapers() returned null!!");
			}
			final List bins = pageData.getFonts();
			final List options = pageData.getResources();
			final PaperSizeCatalog mediaInfo = pageData.getPageImage();
			printerCaps = new PrinterCaps(this, papers, paperIds, bins, options, mediaInfo);
		}
		// Listeners receive onPrinterAdded on every run, including runs that did not rebuild the
		// caps.
		notifyCapsUpdated();
		// While caps are dirty, busy is cleared by the status check instead of here.
		if(capsDirty)
		{
			submitStatusCheck();
		}
		else
		{
			busy.set(false);
		}
	}

	public final PrintStatus getPrinterSettings()
	{
		return connection.getCapabilities();
	}

	public final void submitStatusRefresh()
	{
		executor.submit(new StatusRefreshTask(this));
	}

	final void refreshStatus(final boolean postRefresh)
	{
		boolean statusRefresh = false;
		if(lastRefreshTime == null)
		{
			statusRefresh = true;
			lastRefreshTime = now();
		}
		final Date currentTime = now();
		final long lastRefreshMillis = lastRefreshTime.getTime();
		final boolean timedOut = (Math.abs(currentTime.getTime() - (lastRefreshMillis)) / 60000) >= 5;
		// computed but not used: the status is refreshed on every call
		final boolean refreshNeeded = statusRefresh || timedOut || capsDirty;

		if(ApplicationLog.isDebugEnabled())
		{
			ApplicationLog.debug("Refreshing status");
		}
		// The connection is closed and then reset on every call, whatever the time since the last
		// refresh.
		getPrinterConnection().close();
		getPrinterConnection().reset();
		// Listeners receive onPrinterRemoved for each refresh.
		notifyStatusRefreshed();
		lastRefreshTime = now();
		// When no caps update follows, the chain ends here and busy is released.
		if(capsDirty)
		{
			submitCapsUpdate();
		}
		else
		{
			busy.set(false);
		}
	}

	private static final Date now()
	{
		return Calendar.getInstance().getTime();
	}

	@Override
	public final String toString()
	{
		return connection != null ? connection.toString() : super.toString();
	}

	public final void addListener(final PrinterStateListener listener)
	{
		listeners.add(listener);
	}

	public final void removeListener(final PrinterStateListener listener)
	{
		listeners.remove(listener);
	}

	private void notifyStatusRefreshed()
	{
		// Runs on the executor thread of the task that triggered it. The size is re-read on each
		// pass.
		for(int i = 0; i < listeners.size(); i++)
		{
			((PrinterStateListener)listeners.elementAt(i)).onPrinterRemoved(this);
		}
	}

	private void notifyCapsUpdated()
	{
		for(int i = 0; i < listeners.size(); i++)
		{
			((PrinterStateListener)listeners.elementAt(i)).onPrinterAdded(this);
		}
	}

	private void notifyStatusChanged(final boolean reachable)
	{
		for(int i = 0; i < listeners.size(); i++)
		{
			((PrinterStateListener)listeners.elementAt(i)).onPrinterChanged(this, reachable);
		}
	}

	/**
	 * Compares if this <code>PrinterSession</code> and specified <code>object</code>
	 * represent the same printer.
	 *
	 * @param object - instance of the PrinterSession to compare with
	 * @return <code>true</code> if printers are equal, otherwise <code>false</code>.
	 */
	@Override
	public final boolean equals(final Object object)
	{
		boolean result = false;
		if(object instanceof PrinterSession)
		{
			// If either connection is null the result is false, even when comparing a session with
			// itself.
			if(((PrinterSession)object).getConnection() != null && getConnection() != null)
			{
				result = ((PrinterSession)object).getConnection().isSamePrinter(getConnection());
			}
		}
		return result;
	}

	/**
	 * Returns hash code of this <code>PrinterSession</code>.
	 *
	 * @return Hash code of this <code>PrinterSession</code>.
	 */
	@Override
	public final int hashCode()
	{
		final PrintService connection = getConnection();
		// A null connection hashes to 0; otherwise the hash is the connection's, matching the
		// connection-based equals.
		return connection == null ? 0 : connection.hashCode();
	}

	/**
	 * Create job settings for this printer session.
	 *
	 * @param reset - passed on when the defaults are applied
	 * @return Created job settings for this printer session.
	 * @see DefaultJobSettings
	 * @see #resetJobSettings(JobSettings, boolean)
	 */
	public final JobSettings createJobSettings(final boolean reset)
	{
		JobSettings settings;
		// Without caps, PrintHelper builds the settings and the session is marked as using
		// defaults. With caps, the defaults flag is left unchanged.
		if(printerCaps == null)
		{
			settings = PrintHelper.createSettings(reset);
			defaultSettings = true;
		}
		else
		{
			settings = new DefaultJobSettings();
			applyDefaults(settings, reset);
		}
		return settings;
	}

	/**
	 * Marks the job settings as defaults again.
	 */
	public final void markDefaultSettings()
	{
		defaultSettings = true;
	}

	/**
	 * Getter for <code>defaultSettings</code> field.
	 *
	 * @return Value of <code>defaultSettings</code> field.
	 *
	 * @see #defaultSettings
	 */
	public final boolean isDefaultSettings()
	{
		return defaultSettings;
	}

	/**
	 * resetJobSettings
	 */
	public final void resetJobSettings(final JobSettings settings, final boolean reset)
	{
		if(ApplicationLog.isDebugEnabled())
		{
			ApplicationLog.debug("resetJobSettings");
		}
		// Cleared before applying, so the session reports non-default settings afterwards.
		defaultSettings = false;
		applyDefaults(settings, reset);
	}

	/**
	 * applyDefaults
	 */
	private void applyDefaults(final JobSettings settings, final boolean reset)
	{
		// A null settings object is ignored.
		if(settings != null)
		{
			settings.setAutoSettings(true);
			settings.setCollated(false);
			settings.setDuplexMode(0);
			settings.setCopyCount(1);

			final int orientation = settings.getOrientation();
			if(orientation != 0)
			{
				settings.setOrientation(0);
			}

			final PrinterCaps caps = printerCaps;
			if(caps != null)
			{
				final short[] paperIds = caps.getPaperIds();

				// Example with ids {5, 9}, code 0 and default id 9: the first id sets 5, then the
				// loop finds 9 and switches to it. With ids {5} the code stays 5.
				if(paperIds != null && !reset) // pick a paper the printer supports
				{
					if(settings.getPaperCode() == 0 && paperIds.length > 0)
					{
						settings.setPaperCode(paperIds[0]);
					}
					for(int i = 0; i < paperIds.length; i++)
					{
						if(paperIds[i] == PaperDefaults.DEFAULT_PAPER_ID)
						{
							if(settings.getPaperCode() != PaperDefaults.DEFAULT_PAPER_ID)
							{
								settings.setPaperCode(PaperDefaults.DEFAULT_PAPER_ID);
							}
							if(ApplicationLog.isDebugEnabled())
							{
								ApplicationLog.debug("Printer supports required default paper Id");
							}
							break;
						}
					}
				}
				else // no paper ids or reset requested
				{
					// Code 0 is also stored when the printer reported an empty id array together
					// with reset.
					settings.setPaperCode((short)0);
				}

				// This overrides the true set above whenever caps exist. With no options list,
				// allOptionsEnabled returns false, so auto settings stay on.
				settings.setAutoSettings(!caps.allOptionsEnabled());
			}
			else
			{
				if(ApplicationLog.isDebugEnabled())
				{
					ApplicationLog.debug("PaperIds was null, reverting to default");
				}
				// Without caps only the paper code changes from the values set above.
				if(settings.getPaperCode() != PaperDefaults.DEFAULT_PAPER_ID)
				{
					settings.setPaperCode(PaperDefaults.DEFAULT_PAPER_ID);
				}
			}
		}
	}

	/**
	 * Write current printer session session to specified <code>OutputStream</code>.
	 *
	 * @param string - <code>OutputStream</code> to write to
	 * @throws IOException - if IO Exception occurred
	 */
	public final void write(final OutputStream string) throws IOException
	{
		final DataWriter writer = new DataWriter(string);

		if(ApplicationLog.isDebugEnabled())
		{
			ApplicationLog.debug(String.format("Write PC: %S", getName()));
		}
		// Field order is connection, flag, copies; restore reads them back in this same order.
		getPrinterConnection().visitImage(writer);
		if(ApplicationLog.isDebugEnabled())
		{
			ApplicationLog.debug(String.format("Write boolean: %b", flagSetting));
		}
		writer.writeBoolean(flagSetting);
		if(ApplicationLog.isDebugEnabled())
		{
			ApplicationLog.debug(String.format("Write int: %d", copies));
		}
		writer.writeInt(copies);
	}

	/**
	 * Load a PrinterSession from the given <code>InputStream</code>.
	 *
	 * @param string - source stream to read from
	 * @return Newly created <code>PrinterSession</code>.
	 * @throws IOException - if IO Exception occurred
	 */
	public static PrinterSession restore(final InputStream string) throws IOException
	{
		final DataReader reader = new DataReader(string);
		final PrintService printerConnection = new PrinterConnection();

		printerConnection.visitText(reader);
		if(ApplicationLog.isDebugEnabled())
		{
			ApplicationLog.debug(String.format("Restored PC: %S", printerConnection.getPrinter().getName()));
		}
		// The boolean and int must be read in the order write produced them.
		final boolean readBoolean = reader.readBoolean();
		if(ApplicationLog.isDebugEnabled())
		{
			ApplicationLog.debug(String.format("Restored boolean: %b", readBoolean));
		}
		final int readInt = reader.readInt();
		if(ApplicationLog.isDebugEnabled())
		{
			ApplicationLog.debug(String.format("Restored int: %d", readInt));
		}
		final PrinterSession printerSession = new PrinterSession(printerConnection);
		// This also forwards the flag to the new connection.
		printerSession.setFlagSetting(readBoolean);
		printerSession.setCopies(readInt);
		// A restored session counts as initialized without any status or caps refresh.
		printerSession.setInitialized(true);

		return printerSession;
	}

	/**
	 * Whether the printer connection reports ready.
	 *
	 * @return <code>true</code> if the connection is ready, otherwise - <code>false</code>.
	 */
	public final boolean isConnectionOk()
	{
		return connection.isReady() ? true : false;
	}

	/**
	 * Whether the printer connection reports reachable now.
	 *
	 * @return <code>true</code> if this <code>PrinterSession</code>status is reachable,
	 * otherwise - <code>false</code>.
	 */
	public final boolean isReachable()
	{
		boolean reachable = true;
		final PrintStatus capabilities = connection.getCapabilities();
		final int status = capabilities.getStatusCode();
		// Only status code -2 counts as unreachable; every other code, including unknown ones,
		// reports reachable.
		if(status == -2)
		{
			reachable = false;
		}

		return reachable;
	}

	/**
	 * Set the enabled flag of this session and its connection.
	 *
	 * @param newFlagSetting - flag to set
	 */
	public final void setFlagSetting(final boolean newFlagSetting)
	{
		flagSetting = newFlagSetting;
		connection.setEnabled(newFlagSetting);
	}

	/**
	 * Set printer job title; a title of spaces only is stored as null.
	 * @param newJobTitle - job title to set up
	 */
	public final void setJobTitle(final String newJobTitle)
	{
		// A null title throws NullPointerException. Only space characters are stripped for the
		// test, so "   " stores null while " a " is stored untrimmed.
		if(newJobTitle.replaceAll(" ", "").length() > 0)
		{
			connection.getPrinter().setJobTitle(newJobTitle);
		}
		else
		{
			connection.getPrinter().setJobTitle(null);
		}
	}

	/**
	 * getJobTitle
	 */
	private String getJobTitle()
	{
		return connection.getPrinter().getJobTitle();
	}

	public final String getDisplayName()
	{
		String printerName = getJobTitle();
		// Falls back to the printer name when no job title is set.
		if(printerName == null)
		{
			printerName = getName();
		}
		return printerName;
	}

	/**
	 * Name of the printer this session is connected to.
	 * @return
	 *         value of <code>name</code> property.
	 */
	public final String getName()
	{
		return connection.getPrinter().getPrinterName();
	}

	/**
	 * Set this <code>PrintSession</code> number of copies to print.
	 *
	 * @param newCopies - number of copies to set
	 */
	public final void setCopies(final int newCopies)
	{
		copies = newCopies;
	}

	/**
	 * Indicates is the this <code>PrinterSession</code> initialized.
	 *
	 * @return <code>true</code> if printer session already initialized, otherwise <code>false</code>
	 */
	public final boolean isInitialized()
	{
		return initialized;
	}

	/**
	 * Set this <code>PrinterSession</code> initialized or not.
	 * @param initialized - indicates if this printer session been initialized
	 */
	public final void setInitialized(final boolean initialized)
	{
		this.initialized = initialized;
	}

	/**
	 * Submits a status refresh.
	 */
	public final void submitRefresh()
	{
		executor.submit(new RefreshTask(this));
	}

	public final void refreshConnection()
	{
		if(connection != null)
		{
			connection.close();
		}
	}

	/**
	 * Wait for status refresh to complete
	 */
	public final synchronized void waitForRefresh()
	{
		// When no caps update was ever submitted, one is started here so there is something to
		// wait for.
		if(refreshFuture == null)
		{
			submitCapsUpdate();
		}
		if(!refreshFuture.isDone())
		{
			try
			{
				// Blocks while holding the session monitor, so submitCapsUpdate from other threads
				// waits until this returns.
				refreshFuture.get();
			}
			catch(InterruptedException interruptedException)
			{
				// Interruption is logged and the interrupt flag restored; task failure is only logged.
				// The method returns normally.
				ApplicationLog.logException(interruptedException);
				Thread.currentThread().interrupt();
			}
			catch(ExecutionException executionException)
			{
				ApplicationLog.logException(executionException);
			}
		}
	}
}
