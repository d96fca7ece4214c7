/*
 * Printer-side operations a job uses: waiting for readiness, creating output and renderers, page
 * data, and the Printer2 behind it.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public interface PrintService
        extends
            PrintEntity
{

    /**
     * SpoolPrintJob.spool passes AbstractPrintJob.waitMillis and retryCount here; false moves the
     * job to state 3 with status 2 and nothing is spooled.
     */
    boolean waitReady(int waitThreshold, int retryThreshold);

    PrintOutput createOutput(JobListener listener)
            throws IOException;

    boolean isSamePrinter(PrintService printSpec);

    boolean isOnline();

    /**
     * Used for the printer name in logs and for the busy check in PrintJobQueue.
     */
    Printer2 getPrinter();

    boolean isReady();

    PageData getPageData();

    List getPendingJobs();

    String getFileName();

    List getDocumentPages();

    PrintDevice createRenderer(JobListener output);

    void setOptions(EncryptedValue options);

    void setEnabled(boolean b);

    void reset();

    PrintStatus getCapabilities();

    void close();

}
