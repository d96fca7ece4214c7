/*
 * Batches single-byte writes in a 4048-byte buffer and hands them to a PrintOutput. Array writes
 * flush pending bytes first, so output order matches write order.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class BufferedJobStream extends OutputStream {
    private final byte[] buf;
    private int count;
    private final PrintOutput target;

    public BufferedJobStream(PrintOutput output) {
        this.buf = new byte[4048];
        this.target = output;
    }

    @Override
    public final void write(int value) {
        this.buf[this.count] = (byte)value;
        ++this.count;
        // A full buffer is sent whole and count is reset, so count is always below 4048 on entry.
        // The 4048th buffered byte triggers the send.
        if (this.count == this.buf.length) {
            this.target.write(this.buf);
            this.count = 0;
        }
    }

    @Override
    public final void write(byte[] data) {
        // Flushing first keeps already buffered bytes ahead of data.
        this.flush();
        this.target.write(data);
    }

    @Override
    public final void flush() {
        if (this.count > 0) {
            try {
                this.target.writeBytes(this.buf, this.count);
            } catch (IOException e) {
                // On failure the error is logged and rethrown, and the buffered bytes are kept
                // because count is not reset.
                ApplicationLog.logException(e);
                throw new RuntimeException(e);
            }

            this.count = 0;
        }
    }
}
