/*
 * Writes one rectangle under a caller-chosen record type; EmfWriter uses it for its stroke and
 * fill path records, types 62 to 64.
 */
package unnamed;

public final class ClipRectRecord extends Record {
    private final EmfRect clipRect;

    public ClipRectRecord(final int n, final EmfRect clipRect) {
        super(n);
        this.clipRect = clipRect;
    }

    @Override
    public final long getSize() {
        // Fixed size of 24 bytes.
        return 24L;
    }

    @Override
    public final void writeData(final LittleEndianWriter dataWriter) {
        this.clipRect.write(dataWriter);
    }
}
