/*
 * Callbacks for a print job; startPrinting passes the job options together with the ByteSink for
 * output.
 */
package unnamed;

public interface PrintJobHandler {
    void startPage(PageGeometry page);

    void startPrinting(String jobName, int copies, int duplexMode, boolean collated, boolean isColor, int mediaType, ByteSink sink);

    void endJob();

    void endPage();

    PaperSizeCatalog getPapers();

    void setJobName(String jobName);

    void setTempDirectory(String path);
}
