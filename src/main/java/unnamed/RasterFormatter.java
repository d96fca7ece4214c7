package unnamed;

import java.io.IOException;

/**
 * Order of use: startJob, then per page startPage, writeBand calls and endPage, then endJob or
 * abortJob. IvecPrinter writes to printStream from startJob on.
 */
public interface RasterFormatter {
    void startPage(PageGeometry page) throws IOException;

    void abortJob();

    void close();

    void endJob();

    void endPage() throws IOException;

    PaperSizeCatalog getPapers();

    boolean supportsMedia(JobSettings settings);

    void setPrintStream(PrintOutput printStream);

    void setTempDirectory(String path);

    void startJob(DriverPrintJob job);

    void writeBand(PathRasterizer renderContext, IntDimension bandRects, int imageData, int bitsPerComponent, boolean frameNum) throws IOException;

    boolean isInterruptible();
}
