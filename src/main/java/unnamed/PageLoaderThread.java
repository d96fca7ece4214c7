/*
 * Builds a paper size catalog on a background thread from a print service's page data. A
 * monochrome page yields its page image directly; otherwise a new DefaultPaperCatalog is filled
 * from the page data's lookup table. getDocument joins the thread if it is still running and
 * returns the result, which is null if the join is interrupted before run finishes.
 */
package unnamed;

public final class PageLoaderThread extends Thread {
    private PaperSizeCatalog document;
    private final PrintService loader;

    public PageLoaderThread(PrintService paramPSService) {
        this.loader = paramPSService;
    }

    @Override
    public final void run() {
        if (this.document == null) {
            PageData pageData = this.loader.getPageData();
            if (pageData.isMonochrome()) {
                this.document = this.loader.getPageData().getPageImage();
            } else {
                this.document = new DefaultPaperCatalog();
                this.document.selectPapers(pageData.getLookupTable());
            }
        }
    }

    public final PaperSizeCatalog getDocument() {
        try {
            if (isAlive()) {
                join();
            }
        } catch (InterruptedException e) {
            ApplicationLog.logException(e);
        }
        return this.document;
    }
}
