package unnamed;

import java.util.List;

/**
 * Queues jobs: submitJob returns a PrintJob6, and registered listeners hear of additions, state
 * changes and removals.
 */
public interface PrintJobManager {
    void shutdown();
    
    void setPaused(boolean b);
    
    PrintJob6 submitJob(EmailDocxSource emailDocxSource, PrintService printService, JobSettings settings, boolean b);
    
    void addListener(PrintJobManagerListener listener);
    
    void removeListener(PrintJobManagerListener listener);
    
    boolean cancelJob(PrintJob6 job);
    
    boolean removeJob(PrintJob6 job);

    void cancelJobs(List list);
}
