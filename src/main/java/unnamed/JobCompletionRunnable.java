package unnamed;

public final class JobCompletionRunnable implements Runnable {
    private final SpoolPrintJob job;
    private final PrintJobManager2 manager;
    
    JobCompletionRunnable(final SpoolPrintJob job, final PrintJobManager2 pm2) {
        this.job = job;
        this.manager = pm2;
    }
    
    @Override
    public final void run() {
        // The job is submitted only after spool returns normally.
        this.job.spool();
        this.manager.submit(this.job);
    }
}
