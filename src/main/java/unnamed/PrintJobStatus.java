/*
 * Coarse job statuses that PrintJobStateMachine.getStatus reports for its states.
 */
package unnamed;

public enum PrintJobStatus {
    UNKNOWN,
    QUEUED,
    PRINTING,
    COMPLETE,
    FAILED,
    CANCELLED,
    ABORTED;
}
