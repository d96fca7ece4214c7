package unnamed;

/**
 * The receiver of a PageHost's progress: onStatus gets each event (5 failed, 7 page rendered,
 * 9 tile rendered, 14 out of memory, 15 current page rendered with its images not all decoded at
 * full quality) with its page number. isCancelled and isStopped let long decoding end early.
 */
public interface ImageSource {

    void onStatus(int event, int page);

    boolean isCancelled();

    default boolean isStopped() {
        return isCancelled();
    }
}
