/*
 * Object record of type 95 that carries a PenRecord under a handle; writeData emits the handle,
 * four zero ints, then the pen.
 */
package unnamed;

public final class DibRecord extends ObjectRecord
{
    private final PenRecord pen;

    public DibRecord(final int n, final PenRecord pen) {
        super(95);
        this.handle = n;
        this.pen = pen;
    }

    @Override
    public final long getSize() {
        // 28 fixed bytes plus the pen's own size.
        return 28L + this.pen.getSize();
    }

    @Override
    public final void writeData(final LittleEndianWriter dataWriter) {
        dataWriter.writeInt(this.handle);
        dataWriter.writeInt(0);
        dataWriter.writeInt(0);
        dataWriter.writeInt(0);
        dataWriter.writeInt(0);
        this.pen.write(dataWriter);
    }
}
