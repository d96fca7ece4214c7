/*
 * Collects records in a temporary file as they arrive, then writes a header followed by the file's
 * contents to a stream. addRecord opens the temp file and creates the HeaderRecord on first use,
 * and it tallies the record count and the largest IntRecord value. write closes the temp stream,
 * fills the header's size, count and version from those tallies, then copies the stored bytes
 * after it. dispose releases the temp file.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class EmfOutput {
    private HeaderRecord header;
    /**
     * -1 means no temp file exists yet.
     */
    private int tempFileHandle;
    private long recordCount;
    /**
     * Largest value seen in any IntRecord; write stores it plus one as the header's version.
     */
    private int maxIndex;
    OutputStream tempStream;

    public EmfOutput() {
        this.tempFileHandle = -1;
    }

    public final void dispose() {
        try {
            this.closeTempFile();
        }
        catch (IOException ex) {
            ApplicationLog.log(ex);
        }
        // Resetting to -1 makes a second dispose skip the delete.
        if (this.tempFileHandle != -1) {
            TempFiles.delete(this.tempFileHandle);
            this.tempFileHandle = -1;
        }
    }

    public final long getSize() {
        final long length = TempFiles.length(this.tempFileHandle);
        long size;
        if (this.header != null) {
            size = this.header.getSize();
        }
        else {
            size = 0L;
        }
        return length + size;
    }

    public final void write(final OutputStream outputStream) throws IOException {
        // The header exists only after addRecord has run at least once.
        if (this.header == null) {
            throw new IOException("Missing header");
        }
        // The temp stream must be closed before getSize measures the file and before the file is
        // read back.
        this.closeTempFile();
        // The total covers the header plus every stored record.
        this.header.setFileSize(this.getSize());
        // One is added for the header itself, which addRecord never counts.
        this.header.setRecordCount(this.recordCount + 1L);
        this.header.setVersion(this.maxIndex + 1);
        this.header.write(outputStream);
        final byte[] array = new byte[32768];
        final InputStream inputStream = this.getInputStream();
        try {
            while (true) {
                final int read = inputStream.read(array);
                // Only a negative count ends the copy; a read of zero bytes just loops again.
                if (read < 0) {
                    break;
                }
                if (read <= 0) {
                    continue;
                }
                outputStream.write(array, 0, read);
            }
        }
        finally {
            inputStream.close();
        }
    }

    private void closeTempFile() throws IOException {
        if (this.tempStream != null) {
            TempFiles.setReadOnly(this.tempFileHandle, false);
            this.tempStream.close();
            this.tempStream = null;
        }
    }

    final void addRecord(final Record record) {
        if (this.tempFileHandle == -1) {
            this.tempFileHandle = TempFiles.createTemp();
            this.tempStream = TempFiles.openOutput(this.tempFileHandle);
        }
        // The header is created with the first record, so setHeaderImage works only after at least
        // one addRecord.
        if (this.header == null) {
            (this.header = new HeaderRecord()).setVersion(1);
        }
        record.write(this.tempStream);
        ++this.recordCount;
        if (record instanceof IntRecord) {
            final IntRecord intRecord = (IntRecord)record;
            this.maxIndex = Math.max(this.maxIndex, intRecord.getValue());
        }
    }

    public final void setHeaderImage(final EmfRect rect2, final int n, final int n2, final byte[] description) {
        // Needs the header that addRecord creates; EmfWriter.writeHeader adds its end record first
        // for this reason.
        this.header.setBounds(rect2, n, n2);
        this.header.setDescription(description);
    }

    private InputStream getInputStream() throws IOException {
        if (this.tempFileHandle == -1) {
            throw new IOException("Invalid file handle");
        }
        return TempFiles.openInput(this.tempFileHandle);
    }
}
