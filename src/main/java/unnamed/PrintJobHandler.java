package unnamed;

/**
 * One job: startPrinting begins it and hands over the ByteSink, pages are bracketed by startPage
 * and endPage, and endJob ends it.
 */
public interface PrintJobHandler {
    void startPage(PageGeometry page);

    void startPrinting(String jobName, int copies, int mode, boolean option, boolean isColor, int resolution, ByteSink sink);

    void endJob();

    void endPage();

    PaperSizeCatalog getPapers();

    void setJobName(String jobName);

    void setTempDirectory(String path);
}
