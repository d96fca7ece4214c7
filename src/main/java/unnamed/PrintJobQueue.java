/*
 * Feeds jobs to one worker thread: enqueue adds a job and wakes it; the worker takes the next job,
 * starts it with addObserver, waits on the job's monitor while its state is 4 to 7, then calls
 * hold and clears currentJob. When not accepting, jobs whose printer is busy stay queued and a
 * busy current job is aborted. Cancel and abort of the current job run on short-lived threads
 * whose tasks notify the job's monitor to end that wait.
 */
package unnamed;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Class that manages a queue of print jobs
 */
public final class PrintJobQueue
        implements
            Runnable
{

    final PrintJobObserver listener;


    private QueuedJob currentJob;


    private boolean running;


    private final Queue queue = new LinkedList();


    /**
     * Set when a job is started, so the next idle wait sends onJobFinished(null) once.
     */
    private boolean announcedIdle;


    private boolean accepting = true;


    PrintJobQueue(PrintJobObserver listener)
    {
        this.listener = listener;
    }


    /**
     * Starts the worker thread that executes the queue
     */
    final synchronized void start()
    {
        if (!running) {
            running = true;
            new Thread(this, "RenderQueue").start();
        }
    }


    /**
     * Add a job for processing
     * 
     * @param job
     *            The job to add
     */
    final void enqueue(QueuedJob job)
    {
        synchronized (queue) {
            // PowerManagerHolder.suspend runs on every enqueue; resume runs each time the worker
            // is about to wait and when its thread ends.
            PowerManagerHolder.suspend();
            queue.add(job);
            queue.notifyAll();
        }
    }


    final boolean cancelJob(QueuedJob job)
    {
        boolean queued = false;
        synchronized (queue) {
            QueuedJob current = currentJob;
            if (current != null && current.getId() == job.getId()) {
                queued = true;
                // The current job is cancelled on its own thread so this caller, which holds the
                // queue lock, does not wait for the job's monitor, which the worker holds outside
                // its wait.
                new Thread(new CancelJobTask(this, current), "CancelJob").start();
                return queued;
            }
            ((AbstractPrintJob)job).cancel();
            queued = queue.remove(job);
            return queued;
        }
    }


    final boolean removeJob(QueuedJob job)
    {
        boolean queued;
        synchronized (queue) {
            queued = queue.remove(job);
        }
        return queued;
    }


    final boolean isCurrent(QueuedJob job)
    {
        return currentJob != null && job != null && currentJob.getId() == job.getId();
    }


    final void setAccepting(boolean status)
    {
        synchronized (queue) {
            accepting = status;
            if (accepting) {
                queue.notifyAll();
            } else {
                abortCurrent();
            }
        }
    }


    private static boolean isAbortable(QueuedJob job)
    {
        return job.getSpec().getPrinter().isBusy();
    }


    private void abortCurrent()
    {
        QueuedJob job = currentJob;
        if (job != null && isAbortable(job)) {
            new Thread(new AbortJobTask(this, job), "AbortJob").start();
        }
    }


    /**
     * Called with the queue lock held. Example: paused with [A busy, B idle], B is removed and
     * returned while A stays; if every queued job's printer is busy, the result is null.
     */
    private QueuedJob nextJob()
    {
        QueuedJob next = null;
        if (!accepting) {
            for (Iterator i = queue.iterator(); i.hasNext();) {
                next = (QueuedJob)i.next();
                if (!isAbortable(next)) {
                    i.remove();
                    return next;
                }
            }
        } else {
            next = (QueuedJob)queue.poll();
            return next;
        }
        return null;
    }


    /**
     * If no new work is available, waits until work is available on the queue
     */
    private void awaitJob()
    {
        try {
            synchronized (queue) {
                // Reports idle at most once per started job, before blocking.
                if (announcedIdle) {
                    listener.onJobFinished(null);
                    announcedIdle = false;
                }
                // The loop guards against spurious wakeups; an interrupt is logged and control
                // returns to acquireJob, which tries again.
                while (queue.isEmpty()) {
                    queue.wait();
                }
            }
        } catch (InterruptedException e) {
            ApplicationLog.exception(e);
        }
    }


    /**
     * Takes the next job from the queue as the current job, waiting while none is available
     */
    private void acquireJob()
    {
        boolean paused = false;
        while (running) {
            // In debug mode a file named printQueuePause in the spool directory pauses the queue:
            // no job is taken and the worker sleeps 100 ms before processLoop polls again; a
            // SecurityException counts as not paused.
            if (isPauseRequested()) {
                paused = true;
                currentJob = null;
                break;
            }
            synchronized (queue) {
                QueuedJob next = nextJob();
                if (next != null) {
                    currentJob = next;
                    break;
                }
            }
            PowerManagerHolder.resume();
            awaitJob();
        }
        if (paused) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                ApplicationLog.exception(e);
            }
        }
    }


    @Override
    public final void run()
    {
        try {
            processLoop();
        } finally {
            PowerManagerHolder.resume();
        }
    }


    private static boolean isPauseRequested()
    {
        boolean paused = false;
        if (Flags.isDebugMode()) {
            String spoolDirectory = TempFiles.getSpoolDirectory();
            File pause = new File(spoolDirectory + File.separator + "printQueuePause");
            try {
                paused = pause.exists();
            } catch (SecurityException e) {
            }
        }
        return paused;
    }


    private void processLoop()
    {
        while (running) {
            acquireJob();
            if (currentJob != null) {
                processJob();
            }
        }
    }


    private void processJob()
    {
        // Holding the job's monitor keeps AbortJobTask, CancelJobTask and onJobComplete from
        // notifying before wait releases it, so no wakeup is lost.
        synchronized (currentJob) {
            // A job cancelled or aborted while queued is reported and then cleaned up without
            // printing.
            if (PrintJobStatuses.isCancelledOrAborted(currentJob.getStatus())) {
                if (listener != null) {
                    listener.onJobStarted(currentJob);
                }
            } else {
                announcedIdle = true;
                currentJob.addObserver(listener);
                try {
                    // addObserver has already run startPrinting, so a job whose start moved it to
                    // state 9 there is not waited for.
                    while (currentJob.getState() >= 4
                        && currentJob.getState() <= 7)
                    {
                        currentJob.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Runs on both paths, so spool cleanup happens for skipped jobs too.
            currentJob.hold();
            currentJob = null;
        }
    }

}
