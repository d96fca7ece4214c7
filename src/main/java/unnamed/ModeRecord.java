/*
 * Writes one int setting under a caller-chosen type; EmfWriter uses it for background mode, fill
 * mode, text alignment and map mode.
 */
package unnamed;

public final class ModeRecord extends Record {
    private final int mode;

    public ModeRecord(final int n, final int mode) {
        super(n);
        this.mode = mode;
    }

    @Override
    public final long getSize() {
        // Fixed 12 bytes.
        return 12L;
    }

    @Override
    public final void writeData(final LittleEndianWriter dataWriter) {
        dataWriter.writeInt(this.mode);
    }
}
