/*
 * Base of every record: write emits the type, then the value of getSize, then the subclass's
 * writeData. getSize must therefore give the record's full byte count, including those first two
 * fields.
 */
package unnamed;

import java.io.OutputStream;

public abstract class Record {
    /**
     * Package-visible; BitmapRecord reads it to choose its layout.
     */
    long recordType;

    public Record(final int n) {
        this.recordType = n;
    }

    public final void write(final OutputStream outputStream) {
        // A new LittleEndianWriter wraps the stream on every call.
        final LittleEndianWriter dataWriter = new LittleEndianWriter(outputStream);
        dataWriter.writeUnsignedInt(this.recordType);
        dataWriter.writeUnsignedInt(this.getSize());
        this.writeData(dataWriter);
    }

    public abstract void writeData(final LittleEndianWriter p0);

    public abstract long getSize();
}
