package unnamed;

/**
 * Told by a CancelableTimer that its time ran out before it was cancelled.
 */
public interface ConnectionListener {
    public void timedOut();
}
