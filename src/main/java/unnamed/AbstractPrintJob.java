/*
 * Base for queued print jobs: each gets an increasing id and a state machine, receives JobListener
 * callbacks from the rendering side, moves its state and reports changes to one PrintJobObserver.
 * PrintJobQueue calls addObserver to start printing, then waits on the job's monitor while the
 * state is 4 to 7; onJobComplete, which holds that monitor, wakes it with notifyAll. The queue
 * then calls hold, which deletes the spool file and records the end time. Jobs order by submission
 * time.
 */
package unnamed;

import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractPrintJob
        implements
            QueuedJob,
            JobListener,
            Comparable
{

    /**
     * Shared by all jobs; incrementAndGet makes the first id 1 and keeps ids distinct across
     * threads.
     */
    private static final AtomicInteger idCounter = new AtomicInteger();


    public static String spoolDirectory;


    /**
     * These are read by every job when it spools. PrintJobManagerImpl.configure resets them to these
     * values.
     */
    static int waitMillis = 3000;
    static int retryCount = 3;


    protected final PrintService printService;

    protected final JobSettings jobSettings;


    protected Cancellable printTask;

    protected String jobFilePath;

    private Date startedAt;

    /**
     * Null until addObserver; the callbacks here skip reporting while it is null.
     */
    protected PrintJobObserver listener;

    private int percentComplete;

    private int currentPage;

    private Date completedAt;

    /**
     * Set by onProgress and by an accepted onPageStart; endJob uses it to choose end state 8
     * rather than 9.
     */
    private boolean progressed;


    /**
     * Job id is a unique instance ID assigned to this job object
     */
    protected final int id = idCounter.incrementAndGet();


    /**
     * State is a record of the state between queued and printed
     */
    protected final PrintJobStateMachine state = new PrintJobStateMachine();


    /**
     * Status reflects a snap shot status used for reporting
     */
    protected int status;


    /**
     * Time the job object was created
     */
    private final Date submittedAt = new Date();


    protected boolean keepSpoolFile = true;


    public AbstractPrintJob(PrintService printService, JobSettings jobSettings)
    {
        this.printService = printService;
        this.jobSettings = jobSettings.copy();
    }


    /**
     * The start time is taken and the observer stored before startPrinting, because subclasses
     * report to the listener from inside startPrinting; SpoolPrintJob calls it there without a
     * null check.
     */
    @Override
    public final void addObserver(PrintJobObserver listener)
    {
        recordStart();
        this.listener = listener;
        startPrinting();
    }


    /**
     * Called by the queue once the job leaves the waiting range; deletes the spool file first,
     * then stamps the completion time that logDetails uses for the duration.
     */
    @Override
    public final void hold()
    {
        deleteSpoolFile();
        recordCompletion();
        if (ApplicationLog.isDebugEnabled()) {
            logDetails();
        }
    }


    protected abstract void startPrinting();


    protected abstract void deleteSpoolFile();


    @Override
    public final PrintService getSpec()
    {
        return printService;
    }


    @Override
    public final int getId()
    {
        return id;
    }


    private int compareSubmission(AbstractPrintJob other)
    {
        return submittedAt.compareTo(other.submittedAt);
    }


    @Override
    public final int getState()
    {
        return state.getState();
    }


    @Override
    public final PrintJobStatus getStatus()
    {
        return state.getStatus();
    }


    @Override
    public final int getPageCount()
    {
        return status;
    }


    @Override
    public final int getCopies()
    {
        return currentPage;
    }


    @Override
    public final Date getSubmitTime()
    {
        return submittedAt;
    }


    @Override
    public final String getOwnerName()
    {
        return DateFormatter.format(submittedAt);
    }


    @Override
    public final void onJobStart()
    {
        if (state.tryTransition(4)) {
            if (listener != null) {
                listener.onJobStarted(this);
            }

        } else {
            if (ApplicationLog.isWarnEnabled()) {
                ApplicationLog.warn("Cannot transition job state to starting");
            }
        }
    }


    @Override
    public final void endJob()
    {
        // Once the user has stopped the job, this callback changes nothing. Example: a job that
        // saw onProgress ends in state 8; one that never progressed or started a page ends in
        // state 9.
        if (!state.isStoppedByUser()) {
            int endState = progressed ? 8 : 9;
            if (state.tryTransition(endState)) {
                if (listener != null) {
                    listener.onJobStarted(this);
                }
            } else {
                if (ApplicationLog.isWarnEnabled()) {
                    ApplicationLog.warn("Cannot transition job state to ending");
                }
            }
        }
    }


    @Override
    public final void abortJob()
    {
        // Reports only when requestCancel accepts; a refusal is silent, unlike the other
        // callbacks.
        if (state.requestCancel()) {
            if (listener != null) {
                listener.onJobStarted(this);
            }
        }
    }


    @Override
    public final void onProgress(ByteRange progress)
    {
        // progressed is set and the listener told even when progress is null; percentComplete then
        // keeps its last value.
        progressed = true;
        if (progress != null) {
            if (progress.length != 0) {
                // Rounds to the nearest percent by adding half the length before dividing.
                // Example: offset 2, length 3 gives (200 + 1) / 3 = 67; a zero length gives 0
                // instead of dividing by zero.
                percentComplete = (int)(((progress.offset * 100) + (progress.length >> 1))
                    / progress.length);
            } else {
                percentComplete = 0;
            }
        }
        if (listener != null) {
            listener.onJobStarted(this);
        }
    }


    @Override
    public final void onPageStart(int page)
    {
        if (state.tryTransition(5)) {
            progressed = true;
            currentPage = page;
            if (listener != null) {
                listener.onJobStarted(this);
            }
        } else {
            if (ApplicationLog.isWarnEnabled()) {
                ApplicationLog.warn("Cannot transition job state to start page");
            }
        }
    }


    @Override
    public final void endPage()
    {
        if (state.tryTransition(6)) {
            if (listener != null) {
                listener.onJobStarted(this);
            }
        } else {
            if (ApplicationLog.isWarnEnabled()) {
                ApplicationLog.warn("Cannot transition job state to end page");
            }
        }
    }


    /**
     * synchronized so that notifyAll holds the job's monitor, which processJob waits on; notifyAll
     * runs even when markFailed refuses, so the waiting worker re-checks the state either way.
     */
    @Override
    public final synchronized void onJobComplete()
    {
        if (state.markFailed()) {
            if (listener != null) {
                listener.onJobStarted(this);
            }
        } else {
            if (ApplicationLog.isWarnEnabled()) {
                ApplicationLog.warn("Cannot transition job state to job complete");
            }
        }
        notifyAll();
    }


    private void recordStart()
    {
        startedAt = new Date();
    }


    private void recordCompletion()
    {
        completedAt = new Date();
    }


    private void logDetails()
    {
        ApplicationLog.debug("Printer:   " + getSpec().getPrinter().getPrinterName());
        ApplicationLog.debug("Print Job: " + getDisplayName());

        DateFormat dateTimeInstance = DateFormat.getDateTimeInstance(
            DateFormat.LONG,
            DateFormat.LONG);

        ApplicationLog.debug("\tDate submitted: "
            + ((submittedAt != null) ? dateTimeInstance.format(submittedAt) : "N/A"));
        ApplicationLog.debug("\tDate started:   "
            + ((startedAt != null) ? dateTimeInstance.format(startedAt) : "N/A"));
        ApplicationLog.debug("\tDate completed: "
            + ((completedAt != null) ? dateTimeInstance.format(completedAt) : "N/A"));
        ApplicationLog.debug("\tDuration (s):   " + Float.toString(getDurationMs() / 1000.0f));
    }


    /**
     * Writes getDisplayName and jobFilePath into the job's settings and returns that same object
     * for the renderer.
     */
    protected final JobSettings prepareSettings()
    {
        jobSettings.setFileName(getDisplayName());
        jobSettings.setDisplayName(jobFilePath);
        return jobSettings;
    }


    /**
     * -1 when either time is missing, which logDetails prints as -0.001 seconds.
     */
    private final long getDurationMs()
    {
        return startedAt != null && completedAt != null
            ? completedAt.getTime() - startedAt.getTime()
            : -1l;
    }


    /**
     * Casts without a check, so comparing with any object that is not an AbstractPrintJob throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object o)
    {
        return compareSubmission((AbstractPrintJob)o);
    }
}
