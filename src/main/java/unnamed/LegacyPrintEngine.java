package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the Brother print engine behind PrintDelegate (the vendor library that turns each
 * page image into the printer's data, which can't be had here). It writes what it is given: at
 * endPage the page file named by setJobName (the JPEG page SpoolingPrinter spooled) goes to the
 * job's ByteSink as it is. Its paper list is the driver's default catalog; job options, pages'
 * band layout and the temp directory are taken and not used.
 */
final class LegacyPrintEngine {
    private ByteSink sink;
    private String pageFile;

    final void startPrinting(String name, int copies, int duplexMode, boolean collate, boolean color, int mediaType,
                             ByteSink byteSink) {
        sink = byteSink;
        pageFile = null;
    }

    final void endJob() {
        sink = null;
        pageFile = null;
    }

    final void startPage(BandState page) {
        pageFile = null;
    }

    /** Sends the page file to the sink; without a job or a page file, nothing. */
    final void endPage() {
        if (sink == null || pageFile == null) {
            return;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(pageFile);
            byte[] buffer = new byte[65536];
            int n;
            while ((n = in.read(buffer)) > 0) {
                sink.write(buffer, n);
            }
        } catch (IOException e) {
            ApplicationLog.logException(e);
        } finally {
            IoUtil.closeQuietly(in);
        }
        pageFile = null;
    }

    /** The page file of the page being ended (PrintJobHandlerFacade.setOutputFile). */
    final void setJobName(String jobName) {
        pageFile = jobName;
    }

    final PaperSizeCatalog getPapers() {
        return new DefaultPaperCatalog();
    }

    final void setTempDirectory(String tempDirectory) {
    }
}
