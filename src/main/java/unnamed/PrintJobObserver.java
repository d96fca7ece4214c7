package unnamed;

/**
 * Per-job observer registered through QueuedJob.addObserver, told of start and finish.
 */
public interface PrintJobObserver {
    void onJobStarted(QueuedJob job);
    
    void onJobFinished(QueuedJob job);
}
