/*
 * Declares a pair of calls, suspend and resume, for implementers.
 */
package unnamed;

public interface PowerManagement {
    public void suspend();

    public void resume();
}
