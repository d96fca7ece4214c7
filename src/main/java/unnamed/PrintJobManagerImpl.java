/*
 * Builds SpoolPrintJob instances from submitted data and hands each, wrapped in a
 * JobCompletionRunnable, to a single-thread executor; submit records jobs and passes held ones to
 * a PrintJobQueue, whose worker prints them and calls back here as the PrintJobObserver. Events go
 * to registered PrintJobManagerListeners under the listeners lock. submit and cancelJob take the
 * jobs lock and then the queue's lock, in that order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Class used to manage submitted print jobs and notify listeners of their changes.
 */
public final class PrintJobManagerImpl
        implements
            PrintJobManager,
            PrintJobObserver
{

    /**
     * Queue used to render and print jobs
     */
    private final PrintJobQueue renderQueue = new PrintJobQueue(this);


    /**
     * Jobs that have been submitted
     */
    private final List jobs = new ArrayList();


    /**
     * Notification listeners
     */
    private final List listeners = new ArrayList();


    private final ExecutorService executor;


    private PrintJobManagerImpl()
    {
        executor = Executors.newSingleThreadExecutor();
        // Throws IllegalStateException when PrintEnvironment has no implementation, which makes
        // create fail.
        PrintEnvironment.initialize();
    }


    /**
     * Creates instance of the manager
     */
    public static PrintJobManager create()
    {
        return new PrintJobManagerImpl();
    }


    /**
     * Sets the spool directory and resets the retry count and wait time to their defaults.
     * 
     * @param spoolDirectory
     *            The spool directory
     */
    public static void configure(String spoolDirectory)
    {
        AbstractPrintJob.spoolDirectory = spoolDirectory;
        AbstractPrintJob.retryCount = 3;
        AbstractPrintJob.waitMillis = 3000;
    }


    @Override
    public final QueuedJob submitJob(PrintSource printData,
                                     PrintService printService,
                                     JobSettings settings,
                                     boolean held)
    {
        SpoolPrintJob spoolJob = null;
        // Attachments spool as a whole document (page index -1); single-entry data spools entry 0;
        // anything else spools one job per entry.
        if (printData.isAttachment()) {
            spoolJob = new SpoolPrintJob(printData, printService, settings, -1, true);
            executor.execute(new JobCompletionRunnable(spoolJob, this));

        } else if (printData.getCount() == 1) {
            spoolJob = new SpoolPrintJob(printData, printService, settings, 0, true);
            executor.execute(new JobCompletionRunnable(spoolJob, this));

        } else {
            // If this is a multi-page document, each page is submitted as a separate job. A preview's
            // range comes as each entry's own (the preview job's getEntryRanges); an entry with none gets no job.
            final Object ranges = settings.getSettingValue();
            for (int i = 0; i < printData.getCount(); i++) {
                // Without a per-entry list every page job shares the caller's settings object;
                // with one, each gets its own copy carrying its entry's range. Example: ranges
                // [r0, null, r2] yield jobs for entries 0 and 2 only.
                JobSettings pageSettings = settings;
                if (ranges instanceof List) {
                    if (((List) ranges).get(i) == null) {
                        continue;
                    }
                    pageSettings = settings.copy();
                    pageSettings.setSettingValue(((List) ranges).get(i));
                }
                SpoolPrintJob pageJob = new SpoolPrintJob(printData, printService, pageSettings, i, true);
                executor.execute(new JobCompletionRunnable(pageJob, this));
            }
        }
        return spoolJob;
    }


    /**
     * Starts the render thread if needed. A held job is recorded and enqueued and listeners hear
     * onJobAdded; any other job is only recorded and listeners hear onJobRemoved through
     * onJobStarted, after the jobs lock is released.
     */
    public final void submit(QueuedJob job)
    {
        boolean held;
        start();
        synchronized (jobs) {
            held = job.isHeld();
            jobs.add(job);
            if (held) {
                renderQueue.enqueue(job);
            }
        }
        if (held) {
            notifyJobAdded(job);
        } else {
            onJobStarted(job);
        }
    }


    @Override
    public final void shutdown()
    {
        synchronized (jobs) {
            // Stepping i back after a removal keeps the next job from being skipped: with [A
            // terminal, B], A goes at i = 0, i becomes -1, and B is checked at 0. Each entry must
            // be an AbstractPrintJob for the cast.
            for (int i = 0; i < jobs.size(); i++) {
                AbstractPrintJob job = (AbstractPrintJob)jobs.get(i);
                if (PrintJobStatuses.isTerminal(job.getStatus())) {
                    jobs.remove(job);
                    i--;
                }
            }
        }
    }


    /**
     * Starts the render queue thread if it is not running yet
     */
    private synchronized void start()
    {
        renderQueue.start();
    }


    @Override
    public final void cancelJobs(List cancelled)
    {
        // The caller's list is emptied and refilled with every job currently recorded, taken under
        // the jobs lock.
        if (!cancelled.isEmpty()) {
            cancelled.clear();
        }
        synchronized (jobs) {
            for (Iterator iter = jobs.iterator(); iter.hasNext();) {
                QueuedJob job = (QueuedJob)iter.next();
                cancelled.add(job);
            }
        }
    }


    /**
     * Adds a listener that is called when significant changes of state occur
     * 
     * @param listener
     *            The listener to add
     */
    @Override
    public final void addListener(PrintJobManagerListener listener)
    {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }


    @Override
    public final void removeListener(PrintJobManagerListener listener)
    {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }


    private void notifyJobAdded(QueuedJob job)
    {
        synchronized (listeners) {
            for (Iterator i = listeners.iterator(); i.hasNext();) {
                PrintJobManagerListener listener = (PrintJobManagerListener)i.next();
                listener.onJobAdded(job);
            }
        }
    }


    /**
     * Observer callbacks map to listener methods: onJobStarted calls onJobRemoved and
     * onJobFinished calls onJobStateChanged on every listener. The queue passes null to
     * onJobFinished when it goes idle.
     */
    @Override
    public final void onJobStarted(QueuedJob job)
    {
        synchronized (listeners) {
            for (Iterator i = listeners.iterator(); i.hasNext();) {
                PrintJobManagerListener listener = (PrintJobManagerListener)i.next();
                listener.onJobRemoved(job);
            }
        }
    }


    @Override
    public final void onJobFinished(QueuedJob job)
    {
        synchronized (listeners) {
            for (Iterator i = listeners.iterator(); i.hasNext();) {
                PrintJobManagerListener listener = (PrintJobManagerListener)i.next();
                listener.onJobStateChanged(job);
            }
        }
    }


    /**
     * A queued job leaves both the render queue and the list. The job being printed is not in the
     * queue and is current, so it stays recorded and false is returned; any other job is removed
     * from the list if present.
     */
    @Override
    public final boolean cancelJob(QueuedJob job)
    {
        boolean flag = false;
        synchronized (jobs) {
            flag = renderQueue.removeJob(job);
            if (flag || !renderQueue.isCurrent(job)) {
                flag = jobs.remove(job);
            }
        }
        return flag;
    }


    /**
     * Delegates to the queue, which cancels the current job on its own thread or cancels and
     * dequeues a waiting one; listeners hear onJobRemoved only when the queue returns true.
     */
    @Override
    public final boolean removeJob(QueuedJob job)
    {
        boolean called = renderQueue.cancelJob(job);
        if (called) {
            onJobStarted(job);
        }
        return called;
    }


    /**
     * The flag goes unchanged to setAccepting: true lets the queue hand out every job again, false
     * aborts a current job whose printer is busy and holds back queued jobs with busy printers.
     */
    @Override
    public final void setPaused(boolean b)
    {
        renderQueue.setAccepting(b);
    }

}
