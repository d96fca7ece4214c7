package unnamed;

/**
 * Per-job observer registered through PrintJob6.addObserver, told of start and finish.
 */
public interface PrintJobObserver {
    void onJobStarted(PrintJob6 job);
    
    void onJobFinished(PrintJob6 job);
}
