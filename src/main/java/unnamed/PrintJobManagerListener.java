package unnamed;

/**
 * Receives each job added to, changed in, or removed from a manager.
 */
public interface PrintJobManagerListener {
    void onJobAdded(PrintJob6 job);
    
    void onJobStateChanged(PrintJob6 job);
    
    void onJobRemoved(PrintJob6 job);
}
