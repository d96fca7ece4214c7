/*
 * Forwards bytes to a PrintOutput and keeps a running total in count, which getCount reads. Null
 * arrays are skipped and not counted.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class ByteCounterStream extends OutputStream {
    private final PrintOutput printStream;
    private long count;

    public ByteCounterStream(PrintOutput printStream) {
        this.printStream = printStream;
    }

    public final long getCount() {
        return this.count;
    }

    @Override
    public final void write(int value) throws IOException {
        // Only the low 8 bits are written, as OutputStream requires, so 0x1FF goes out as 0xFF.
        this.printStream.writeByte((byte)(value & 255));
        ++this.count;
    }

    @Override
    public final void write(byte[] bytes) {
        if (bytes != null) {
            this.printStream.write(bytes);
            this.count += (long)bytes.length;
        }
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) throws IOException {
        if (bytes != null) {
            // writeBytes takes no offset, so a slice that starts elsewhere is copied first. With
            // offset 2 and length 3, bytes[2..4] are sent.
            if (offset == 0) {
                this.printStream.writeBytes(bytes, length);
            } else {
                byte[] copy = new byte[length];
                System.arraycopy(bytes, offset, copy, 0, length);
                this.printStream.write(copy);
            }

            this.count += (long)length;
        }
    }
}
