/*
 * The closing record, type 14, with a fixed 20-byte size.
 */
package unnamed;

public final class EofRecord extends Record
{
    public EofRecord() {
        super(14);
    }

    @Override
    public final void writeData(final LittleEndianWriter dataWriter) {
        // Writes 0, then 16, then 20; the last value repeats the record size.
        dataWriter.writeInt(0);
        dataWriter.writeInt(16);
        dataWriter.writeUnsignedInt(20L);
    }

    @Override
    public final long getSize() {
        return 20L;
    }
}
