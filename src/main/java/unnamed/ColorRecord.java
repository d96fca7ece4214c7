/*
 * Writes one RgbQuad under a caller-chosen type: 24 for text color and 25 for background color in
 * EmfWriter.
 */
package unnamed;

public final class ColorRecord extends Record {
    private final RgbQuad color;

    public ColorRecord(final RgbQuad color, final int n) {
        super(n);
        this.color = color;
    }

    @Override
    public final long getSize() {
        // Fixed 12 bytes.
        return 12L;
    }

    @Override
    public final void writeData(final LittleEndianWriter dataWriter) {
        this.color.writeTo(dataWriter);
    }
}
