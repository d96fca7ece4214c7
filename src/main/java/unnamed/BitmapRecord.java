/*
 * Builds one bitmap-drawing record of type 81. Its fixed part counts as 80 bytes and an
 * ImageRaster follows it. EmfWriter.drawImage fills position, size and bounds through the setters
 * and calls setImage last, which derives the header and pixel offsets from the image. writeData
 * then emits the fixed fields in a set order and appends the image.
 */
package unnamed;

public final class BitmapRecord extends Record
{
    private ImageRaster image;
    private EmfRect bounds;
    private int destX;
    private int destY;
    private int srcX;
    private int srcY;
    private int srcWidth;
    private int srcHeight;
    /**
     * The offsets count from the start of the record, so the image header begins right after the
     * 80 fixed bytes.
     */
    private int bmiOffset;
    private int bmiSize;
    private int bitsOffset;
    private int bitsSize;
    private int usage;
    private int extra1;
    private int extra2;
    private int rop;
    private int destWidth;
    private int destHeight;
    private int headerSize;

    public BitmapRecord() {
        super(81);
        // Fixed byte count before the image; getSize and computeLayout both start from it.
        this.headerSize = 80;
    }

    @Override
    public final long getSize() {
        // A record with no image yet reports 80.
        long n = this.headerSize;
        if (this.image != null) {
            n += this.image.getSize();
        }
        return n;
    }

    @Override
    public final void writeData(final LittleEndianWriter dataWriter) {
        this.bounds.write(dataWriter);
        dataWriter.writeInt(this.destX);
        dataWriter.writeInt(this.destY);
        dataWriter.writeInt(this.srcX);
        dataWriter.writeInt(this.srcY);
        dataWriter.writeInt(this.srcWidth);
        dataWriter.writeInt(this.srcHeight);
        dataWriter.writeInt(this.bmiOffset);
        dataWriter.writeInt(this.bmiSize);
        dataWriter.writeInt(this.bitsOffset);
        dataWriter.writeInt(this.bitsSize);
        dataWriter.writeInt(this.usage);
        // The constructor sets type 81, so this branch writes the raster code and destination
        // size; any other type writes extra1 and extra2 instead.
        if (this.recordType == 81L) {
            dataWriter.writeInt(this.rop);
            dataWriter.writeInt(this.destWidth);
            dataWriter.writeInt(this.destHeight);
        }
        else {
            dataWriter.writeInt(this.extra1);
            dataWriter.writeInt(this.extra2);
        }
        if (this.image != null) {
            this.image.write(dataWriter);
        }
    }

    public final void setImage(final ImageRaster image) {
        this.image = image;
        // The offsets depend on the image's sizes, so the image must be non-null and already
        // loaded before this call.
        this.computeLayout();
    }

    private void computeLayout() {
        this.bmiOffset = this.headerSize;
        this.bmiSize = (int)this.image.headerSize();
        this.bitsOffset = this.bmiOffset + this.bmiSize;
        // Example: a 40-byte image header gives 80 + 40 = 120, and then the padding PaddingUtil
        // returns for 120 is added.
        this.bitsOffset += PaddingUtil.padding(this.bitsOffset);
        this.bitsSize = this.image.dataSize();
    }

    // The argument is ignored; the raster operation is always the same value
    final void setRop(final int n) {
        this.rop = 13369376;
    }

    final void setDestPosition(final int destX, final int destY) {
        this.destX = destX;
        this.destY = destY;
    }

    final void setDestSize(final int destWidth, final int destHeight) {
        this.destWidth = destWidth;
        this.destHeight = destHeight;
    }

    final void setSourceSize(final int srcWidth, final int srcHeight) {
        // The source rectangle always starts at 0,0 of the image.
        this.srcX = 0;
        this.srcY = 0;
        this.srcWidth = srcWidth;
        this.srcHeight = srcHeight;
    }

    public final void setBounds(final EmfRect bounds) {
        this.bounds = bounds;
    }
}
