/*
 * Holding the job's monitor, cancels the job, reports it to the queue's observer and wakes the
 * render worker waiting on that monitor; a null job is ignored.
 */
package unnamed;

final class CancelJobTask
        implements
            Runnable
{

    final PrintJobQueue queue;


    final QueuedJob job;


    CancelJobTask(PrintJobQueue queue, QueuedJob job)
    {
        this.queue = queue;
        this.job = job;
    }


    @Override
    public final void run()
    {
        if (job != null) {
            synchronized (job) {
                job.cancel();
                queue.listener.onJobStarted(job);
                job.notifyAll();
            }
        }
    }
}
