package unnamed;

import java.util.List;

/**
 * Queues jobs: submitJob returns a QueuedJob, and registered listeners hear of additions, state
 * changes and removals.
 */
public interface PrintJobManager {
    void shutdown();
    
    void setPaused(boolean b);
    
    QueuedJob submitJob(PrintSource emailDocxSource, PrintService printService, JobSettings settings, boolean b);
    
    void addListener(PrintJobManagerListener listener);
    
    void removeListener(PrintJobManagerListener listener);
    
    boolean cancelJob(QueuedJob job);
    
    boolean removeJob(QueuedJob job);

    void cancelJobs(List list);
}
