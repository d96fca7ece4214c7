package unnamed;

/**
 * One of the resets FileConverter.endJob runs after each conversion. No class of the program
 * keeps shared state under this cleaner, so clean() has nothing to release.
 */
public final class QrCleaner {

    private QrCleaner() {
    }

    public static void clean() {
    }
}
