/*
 * Spools a job on whichever thread runs it, then hands the spooled job to the manager; submit is
 * reached only if spool returns normally.
 */
package unnamed;

public final class JobCompletionRunnable implements Runnable {
    private final SpoolPrintJob job;
    private final PrintJobManagerImpl manager;
    
    JobCompletionRunnable(final SpoolPrintJob job, final PrintJobManagerImpl pm2) {
        this.job = job;
        this.manager = pm2;
    }
    
    @Override
    public final void run() {
        this.job.spool();
        this.manager.submit(this.job);
    }
}
