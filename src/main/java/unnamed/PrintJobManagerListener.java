/*
 * Hears from a job manager when a queued job is added, changes state or is removed.
 */
package unnamed;

public interface PrintJobManagerListener {
    void onJobAdded(QueuedJob job);
    
    void onJobStateChanged(QueuedJob job);
    
    void onJobRemoved(QueuedJob job);
}
