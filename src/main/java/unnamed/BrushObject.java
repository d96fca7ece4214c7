/*
 * Wraps an IndexedRect as a brush object record of type 39, which EmfWriter caches and refers to
 * by handle; writeData emits the handle, then the brush.
 */
package unnamed;

public final class BrushObject extends ObjectRecord
{
    private final IndexedRect brush;
    private static int baseSize = 12;

    public BrushObject(final int n, final IndexedRect brush) {
        super(39);
        this.handle = n;
        this.brush = brush;
    }

    @Override
    public final long getSize() {
        // Fixed at 12 + 12 = 24 bytes, whatever the brush holds.
        return BrushObject.baseSize + 12;
    }

    @Override
    public final void writeData(final LittleEndianWriter dataWriter) {
        dataWriter.writeInt(this.handle);
        this.brush.write(dataWriter);
    }

    @Override
    public final boolean equals(final Object o) {
        boolean b = false;
        if (o instanceof BrushObject) {
            final BrushObject brushObject = (BrushObject) o;
            b = this.brush.equals(brushObject.brush);
        }
        return b;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        if (this.brush != null) {
            hashCode = this.brush.hashCode();
        } else {
            hashCode = 0;
        }
        return hashCode;
    }
}
