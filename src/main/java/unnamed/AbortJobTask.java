/*
 * Aborts a job, then, holding the job's monitor, reports it to the queue's observer and wakes the
 * render worker waiting on that monitor.
 */
package unnamed;

final class AbortJobTask
        implements
            Runnable
{

    final PrintJobQueue queue;


    final QueuedJob job;


    AbortJobTask(PrintJobQueue queue, QueuedJob job)
    {
        this.queue = queue;
        this.job = job;
    }


    @Override
    public final void run()
    {
        job.abort();
        synchronized (job) {
            queue.listener.onJobStarted(job);
            job.notifyAll();
        }
    }
}
