/*
 * A pattern-brush object record, type 94, that holds an ImageRaster under a handle. The
 * constructor lays out the offsets at once, so the image must be ready when it is passed in.
 * writeData emits the handle, a reserved zero and the four offset and size fields, then the image.
 * Equality by image lets EmfWriter reuse the handle of a cached pattern with an equal raster.
 */
package unnamed;

public final class ImageObject extends ObjectRecord
{
    private final ImageRaster image;
    private int reserved;
    private int bmiOffset;
    private int bmiSize;
    private int bitsOffset;
    private int bitsSize;
    /**
     * Fixed part before the image, used both as the size base and as the header offset.
     */
    private static int baseSize = 32;

    public ImageObject(final int n, final ImageRaster image) {
        super(94);
        this.reserved = 0;
        this.handle = n;
        this.image = image;
        this.computeLayout();
    }

    @Override
    public final long getSize() {
        return ImageObject.baseSize + this.image.getSize();
    }

    @Override
    public final void writeData(final LittleEndianWriter dataWriter) {
        dataWriter.writeInt(this.handle);
        dataWriter.writeInt(this.reserved);
        dataWriter.writeInt(this.bmiOffset);
        dataWriter.writeInt(this.bmiSize);
        dataWriter.writeInt(this.bitsOffset);
        dataWriter.writeInt(this.bitsSize);
        this.image.write(dataWriter);
    }

    private void computeLayout() {
        this.bmiOffset = ImageObject.baseSize;
        this.bmiSize = (int)this.image.headerSize();
        this.bitsOffset = this.bmiOffset + this.bmiSize;
        // Example: a 40-byte image header gives 32 + 40 = 72, plus the padding for 72.
        this.bitsOffset += PaddingUtil.padding(this.bitsOffset);
        this.bitsSize = this.image.dataSize();
    }

    @Override
    public final boolean equals(final Object o) {
        boolean b = false;
        if (o instanceof ImageObject) {
            final ImageObject imageObject = (ImageObject)o;
            b = this.image.equals(imageObject.image);
        }
        return b;
    }

    @Override
    public final int hashCode() {
        // Follows the image, as equals does.
        return this.image.hashCode();
    }
}
