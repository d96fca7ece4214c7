/*
 * Writes recorded EMF pages to the print stream through a byte-counting wrapper. writePage has the
 * recorder write its header, then writePageRecord writes the job's string pair once per writer.
 * Each page then gets its metafile data record, an optional device-mode blob, and a trailing long
 * record built from the colour flag.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

/**
 *
 * Writes the recorded EMF pages to the print stream.
 *
 */
public final class EmfPageWriter {

    private final ByteCounterStream output;
    private final String jobName;
    private final String documentTitle;
    /**
     * Set on the first page record, so the job-name pair precedes only that page.
     */
    private boolean headerWritten;

    EmfPageWriter(PrintOutput printStream, String jobName) {
        this.output = new ByteCounterStream(printStream);
        this.jobName = jobName;
        this.documentTitle = null;
    }

    private void writePageRecord(EmfOutput cr, List dataRecords,
            DevMode dm,
            boolean isColorPage) throws IOException {
        if (cr != null) {
            writeHeaderOnce();

            MetafileDataRecord cro = new MetafileDataRecord(cr);
            long q = output.getCount();
            cro.write(output);
            if (dm != null) {
                new BlobRecord(dm).write(output);
            }
            // Holds the bytes written since q, covering the data and blob records; for example,
            // 400 plus 120 gives 520.
            LongRecord pgt = new LongRecord(isColorPage);
            pgt.setValue(output.getCount() - q);
            pgt.write(output);
        }
    }

    final void writePage(EmfWriter recorder, DevMode dm, boolean isColorPage)
            throws IOException {
        if (recorder != null) {
            recorder.writeHeader();
            writePageRecord(recorder.getOutput(), null, dm, isColorPage);
        }
    }

    private final void writeHeaderOnce() throws IOException {
        if (!headerWritten) {
            // Set before writing, so a failed write is not retried on later pages.
            headerWritten = true;
            new StringPair(jobName, documentTitle).write(output);
        }
    }
}
