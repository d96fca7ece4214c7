package unnamed;

/**
 * Describes an operation that can be aborted.
 */
public interface Cancellable {

    /**
     * Marks the operation as aborted.
     *
     * @param status <code>true</code> if the job shall be aborted
     */
    void setAborted(boolean status);
}
