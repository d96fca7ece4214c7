package unnamed;

/**
 * Events of a PageGenerator run: cancelled, finished (onRetry: the source now holds its generated
 * file and the caller goes on with it), failed, and page progress.
 */
public interface GenerationListener {

    void onCancelled();

    void onRetry();

    void onError();

    void onPageRendered(int page);

    void onPageGenerated(int pageCount);
}
