package unnamed;

/**
 * Posted to the creator's looper, so writeFile runs off the calling thread.
 */
final class XmlFileCreatorStarter implements Runnable {
    final XmlFileCreator creator;

    XmlFileCreatorStarter(XmlFileCreator manager) {
        this.creator = manager;
    }

    @Override
    public final void run() {
        this.creator.writeFile();
    }
}
