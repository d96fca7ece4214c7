/*
 * Handle on one queued print job: its settings, submit time, owner, state and counts, plus hold,
 * cancel and abort calls and observer registration.
 */
package unnamed;

import java.util.Date;

/**
 * Job handle returned by PrintJobManager.submitJob and passed to its listeners.
 */
public interface QueuedJob {
    PrintService getSpec();
    
    Date getSubmitTime();
    
    String getOwnerName();
    
    void hold();
    
    boolean isHeld();
    
    PrintJobStatus getStatus();
    
    int getPageCount();
    
    int getCopies();
    
    void addObserver(PrintJobObserver observer);
    
    void abort();
    
    void cancel();
    
    String getDisplayName();
    
    int getId();
    
    int getState();
}
