/*
 * Adapter that passes each PrintJobHandler call unchanged to its own LegacyPrintEngine, except
 * startPage, which first converts the PageGeometry with toLegacyPage.
 */
package unnamed;

public final class PrintDelegate implements PrintJobHandler {
    private final LegacyPrintEngine delegate = new LegacyPrintEngine();

    @Override
    public final void startPrinting(String name, int copies, int duplexMode, boolean collate, boolean color, int mediaType, ByteSink byteSink) {
        delegate.startPrinting(name, copies, duplexMode, collate, color, mediaType, byteSink);
    }

    @Override
    public final void endJob() {
        delegate.endJob();
    }

    @Override
    public final void startPage(PageGeometry page) {
        // toLegacyPage builds a new BandState from the current values, so later changes to the
        // page do not reach the engine.
        delegate.startPage(page.toLegacyPage());
    }

    @Override
    public final void endPage() {
        delegate.endPage();
    }

    @Override
    public final void setJobName(String jobName) {
        delegate.setJobName(jobName);
    }

    @Override
    public final PaperSizeCatalog getPapers() {
        return delegate.getPapers();
    }

    @Override
    public final void setTempDirectory(String tempDirectory) {
        delegate.setTempDirectory(tempDirectory);
    }
}
