/*
 * Holds a bitmap in one byte array: a header of PngImageData.HEADER_SIZE bytes, then one
 * big-endian int per pixel in row-major order. Pixels are read and written through an IntBuffer
 * view of the same array, and every accessor moves that view's shared position, so each call sets
 * the position before copying. encode writes the header into the start of the array and parses the
 * whole array back as a PngImageData. recycle only sets a flag.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

/**
 * Bitmap of ARGB pixels stored after a header in a byte buffer.
 */
public final class ArgbBitmap {

    private static final int headerSize = PngImageData.HEADER_SIZE;
    /**
     * Integer division gives the header length in ints. Pixel (0,0) is int index headerInts of the
     * view.
     */
    private static final int headerInts = headerSize / 4;

    private int width, height;
    private byte[] buf;
    private ByteBuffer byteBuffer;
    private IntBuffer intBuffer;
    private boolean recycled;


    public static ArgbBitmap create(final int width, final int height) {
        ArgbBitmap ret = new ArgbBitmap();
        ret.width = width;
        ret.height = height;

        // Four bytes per pixel plus the header. For example, a 2x3 bitmap needs 24 bytes plus
        // headerSize.
        ret.buf = new byte[width * height * 4 + headerSize];
        ret.byteBuffer = ByteBuffer.wrap(ret.buf);
        // The order must be set before asIntBuffer, because the view takes the byte order that is
        // current when it is created. Each int then reads its four bytes from high to low.
        ret.byteBuffer.order(ByteOrder.BIG_ENDIAN);
        ret.intBuffer = ret.byteBuffer.asIntBuffer();

        ret.recycled = false;

        return ret;
    }


    public final int getPixel(final int x, final int y) {
        if (x >= width || y >= height)
            throw new IllegalArgumentException();
        // Row-major index. For example, x=2, y=1 and width=5 give 5*1+2 = 7, plus headerInts.
        int index = width * y + x + headerInts;
        ((Buffer) intBuffer).position(index);

        return intBuffer.get();
    }


    public final void getPixels(final int colour[], final int stride,
                                final int ystart, final int width, final int height) {
        // Check the bounds of the input
        if (this.width <= 0 || ystart >= this.height ||
                width > this.width || height > this.height ||
                Math.abs(stride) < width)
            throw new IllegalArgumentException();
        // The caller's array must hold stride ints for each requested row.
        if (colour.length < stride * height)
            throw new ArrayIndexOutOfBoundsException();

        // Fill in the colours
        int bitmapOffset = this.width * ystart + headerInts;
        int outOffset = 0;
        // When a requested row spans the full bitmap width, rows are contiguous in the buffer, so
        // a single bulk copy of stride*height ints replaces the per-row loop.
        if (this.width <= width && Math.abs(stride) <= width) {
            ((Buffer) intBuffer).position(bitmapOffset);
            intBuffer.get(colour, 0, stride * height);
        } else {
            // Per-row copy: the source advances one bitmap row (this.width) and the destination
            // advances stride each time. Rows start at column 0, since this method has no x
            // offset.
            for (int y = 0; y < height; y++) {
                ((Buffer) intBuffer).position(bitmapOffset);
                intBuffer.get(colour, outOffset, width);

                bitmapOffset += this.width;
                outOffset += stride;
            }
        }
    }


    public final void setPixels(final int colour[], final int stride,
                                final int xstart, final int ystart, final int width, final int height) {
        // Check the bounds of the inputs
        if (xstart >= this.width || ystart >= this.height ||
                width > this.width || height > this.height ||
                Math.abs(stride) < width)
            throw new IllegalArgumentException();
        if (colour.length < stride * height)
            throw new ArrayIndexOutOfBoundsException();

        // Fill in the colours
        int bitmapOffset = this.width * ystart + headerInts;
        int outOffset = 0;
        if (this.width <= width && Math.abs(stride) <= width) {
            ((Buffer) intBuffer).position(bitmapOffset);
            intBuffer.put(colour, 0, stride * height);
        } else {
            // The row loop starts each row at column xstart of row ystart.
            int offset = bitmapOffset + xstart;
            for (int y = 0; y < height; y++) {
                ((Buffer) intBuffer).position(offset);
                intBuffer.put(colour, outOffset, width);

                offset += this.width;
                outOffset += stride;
            }
        }
    }


    public final int getHeight() {
        return height;
    }


    public final int getWidth() {
        return width;
    }


    public final void recycle() {
        // Only the flag changes. The arrays and buffers stay allocated.
        recycled = true;
    }


    /**
     * Starts after the header, so only pixel ints are zeroed and the header bytes are left as they
     * were.
     */
    public final void clear() {
        ((Buffer) intBuffer).position(headerInts);
        for (int i = 0; i < width * height; i++)
            intBuffer.put(0);
    }


    public final PngImageData encode() {
        ((Buffer) byteBuffer).rewind();
        PngImageData.writeHeader(byteBuffer, width, height);

        PngImageData ret = new PngImageData(new ByteArraySource(buf));
        ret.readHeader();
        ret.readMetadata();
        ret.readImageData();

        return ret;
    }
}
