/*
 * Writes one EmfPoint under a caller-chosen type: 27 for moveTo and 54 for lineTo.
 */
package unnamed;

public final class PointRecord extends Record {
    private final EmfPoint point;

    public PointRecord(final EmfPoint point, final int n) {
        super(n);
        this.point = point;
    }

    @Override
    public final long getSize() {
        // Fixed 16 bytes.
        return 16L;
    }

    @Override
    public final void writeData(final LittleEndianWriter dataWriter) {
        this.point.write(dataWriter);
    }
}
