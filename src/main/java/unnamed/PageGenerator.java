package unnamed;

/**
 * A task that generates a source's document for the chosen settings. It runs on its own thread and
 * reports through its GenerationListener.
 */
public interface PageGenerator extends Runnable {

    void setListener(GenerationListener listener);

    /**
     * Stops the run; returns whether the task is now cancelled.
     */
    boolean cancel();
}
