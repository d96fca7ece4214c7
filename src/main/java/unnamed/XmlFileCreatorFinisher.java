package unnamed;

/**
 * Runs on the main thread after writing: it notifies the callback, then stops the creator's looper
 * thread.
 */
final class XmlFileCreatorFinisher implements Runnable {
    final XmlFileCreator creator;

    XmlFileCreatorFinisher(XmlFileCreator manager) {
        this.creator = manager;
    }

    @Override
    public final void run() {
        this.creator.callback.finish();
        this.creator.quit();
    }
}
