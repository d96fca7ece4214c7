package unnamed;

/**
 * Thrown while a page is rendered when the job is cancelled or a page cannot go on. Unchecked, so
 * it passes through renderers that do not declare it; PrintThread.run stores it and ends the job
 * without an abort.
 */
public class PageException extends RuntimeException {

    public PageException(String message) {
        super(message);
    }
}
