/*
 * Loads a paper size catalog in the background: run waits for the printer session to refresh, then
 * takes the media info from its printer caps when there are any. getDocument blocks until that
 * work ends, so callers start the thread first and read the result afterwards.
 */
package unnamed;

public final class DocumentLoadThread extends Thread {
    private PaperSizeCatalog document;
    private final PrinterSession loader;

    public DocumentLoadThread(PrinterSession paramPService) {
        loader = paramPService;
    }

    @Override
    public final void run() {
        if ((document == null) && (loader != null)) {
            loader.waitForRefresh();
            PrinterCaps localPrinterCaps = loader.getPrinterCaps();
            if (localPrinterCaps != null) {
                document = localPrinterCaps.getMediaInfo();
            }
        }
    }

    public final PaperSizeCatalog getDocument() {
        try {
            boolean bool = isAlive();
            if (bool) {
                join();
            }
        } catch (InterruptedException localInterruptedException) {
            // If the join is interrupted, the value so far is returned, which is still null when
            // run has not finished.
            ApplicationLog.logException(localInterruptedException);
        }
        return document;
    }
}
