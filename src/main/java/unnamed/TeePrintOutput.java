/*
 * Wraps a PrintOutput and copies every byte written through it to an OutputStream sink as well.
 * Job, page, resource, palette and position calls go only to the wrapped output. Either target may
 * be null and is then skipped, so after detachPrintStream or close every call does nothing and
 * isAborted returns false. Bytes reach the wrapped output before the sink.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

final class TeePrintOutput implements PrintOutput {
    private PrintOutput printStream;
    private OutputStream sink;

    public TeePrintOutput(PrintOutput printOutput, OutputStream sink) {
        this.printStream = printOutput;
        this.sink = sink;
    }

    /**
     * Closes the sink, then drops this tee's reference to the wrapped output and returns it. If
     * closing the sink throws, neither field is cleared and the exception propagates unchecked.
     */
    public final PrintOutput detachPrintStream() {
        try {
            PrintOutput p = this.printStream;
            if (this.sink != null) {
                this.sink.close();
                this.sink = null;
            }

            this.printStream = null;
            return p;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void abortJob() {
        if (this.printStream != null) {
            this.printStream.abortJob();
        }
    }

    @Override
    public final void close() throws IOException {
        // The wrapped output is closed in finally, so a failure closing the sink still closes it.
        // Each field is nulled after a successful close, so a repeated close skips it.
        try {
            if (this.sink != null) {
                this.sink.close();
                this.sink = null;
            }
        } finally {
            if (this.printStream != null) {
                this.printStream.close();
                this.printStream = null;
            }

        }

    }

    @Override
    public final void endJob() {
        if (this.printStream != null) {
            this.printStream.endJob();
        }
    }

    @Override
    public final void endPage() {
        if (this.printStream != null) {
            this.printStream.endPage();
        }
    }

    @Override
    public final void addResource(String resourceName, PrintResource params) {
        if (this.printStream != null) {
            this.printStream.addResource(resourceName, params);
        }
    }

    @Override
    public final void addTypedResource(String resourceType, String resourceName, PrintResource params) {
        if (this.printStream != null) {
            this.printStream.addTypedResource(resourceType, resourceName, params);
        }
    }

    @Override
    public final void setPalette(PageGeometry data) {
        if (this.printStream != null) {
            this.printStream.setPalette(data);
        }
    }

    @Override
    public final void writeByte(byte value) throws IOException {
        if (this.printStream != null) {
            this.printStream.writeByte(value);
        }

        if (this.sink != null) {
            // OutputStream.write(int) keeps the low 8 bits, so the byte is copied unchanged.
            this.sink.write(value);
        }
    }

    @Override
    public final void write(byte[] data) {
        // If the wrapped output throws, the sink does not receive this data.
        try {
            if (this.printStream != null) {
                this.printStream.write(data);
            }

            if (this.sink != null) {
                this.sink.write(data);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void writeBytes(byte[] data, int length) throws IOException {
        if (this.printStream != null) {
            this.printStream.writeBytes(data, length);
        }

        if (this.sink != null) {
            // The sink gets data[0..length), the same range writeBytes was given.
            this.sink.write(data, 0, length);
        }
    }

    @Override
    public final void setPosition(int options, int value) throws IOException {
        if (this.printStream != null) {
            this.printStream.setPosition(options, value);
        }
    }

    @Override
    protected final void finalize() throws Throwable {
        // Closes a sink left open when the tee is discarded without close or detachPrintStream.
        try {
            if (this.sink != null) {
                this.sink.close();
            }
        } finally {
            super.finalize();
        }

    }

    @Override
    public final boolean isAborted() {
        return this.printStream != null ? this.printStream.isAborted() : false;
    }

    @Override
    public final void setPaintMode(int spoolId, boolean deleteAfter) {
        // Spool bytes are fed back through this tee, so they reach both the wrapped output and the
        // sink.
        SpoolFeeder.feedSpool(this, spoolId, deleteAfter);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
