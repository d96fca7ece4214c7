/*
 * Streams a BMP's pixel rows one decoded row at a time. nextRow seeks to the row in the file and
 * reads its padded bytes into fileRow. convert then repacks those bytes into row, which the read
 * methods hand out until it is used up. Each buffer holds one row.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * The uncompressed pixel rows of a BMP file, top row first. Rows of 1 bit stay packed 8 pixels to
 * a byte, rows of 4 or 8 bits give one palette index per byte, and 16, 24 and 32-bit rows give
 * red, green and blue bytes per pixel.
 */
final class RawImageStream extends InputStream {

    private final BmpImageReader owner;
    private final ByteSource source;
    private final long pixelStart;
    private final int stride;
    private final byte[] fileRow;
    private final byte[] row;
    private int rowIndex;
    private int index;
    private int count;

    /**
     * @param owner the BMP image
     * @param source the BMP file
     * @param dataOffset where the pixel array starts, from the start of the file
     */
    RawImageStream(BmpImageReader owner, ByteSource source, long dataOffset) {
        this.owner = owner;
        this.source = source;
        this.pixelStart = owner.dataOffset + dataOffset;
        // File rows are padded to a multiple of four bytes: 10 pixels at 24 bits need 30 bytes, so
        // (240 + 31) / 32 * 4 gives a stride of 32.
        this.stride = ((owner.width * owner.bitsPerPixel + 31) / 32) * 4;
        this.fileRow = new byte[stride];
        int outBytes;
        switch (owner.bitsPerPixel) {
            case 1:
                outBytes = (owner.width + 7) / 8;
                break;
            case 4:
            case 8:
                outBytes = owner.width;
                break;
            default:
                outBytes = owner.width * 3;
        }
        this.row = new byte[outBytes];
    }

    private boolean nextRow() throws IOException {
        if (rowIndex >= owner.height) {
            return false;
        }
        // For a bottom-up file, the first row returned is the file's last, at height - 1.
        int fileRowIndex = owner.bottomUp ? owner.height - 1 - rowIndex : rowIndex;
        try {
            source.seek(pixelStart + (long) fileRowIndex * stride, 0);
            source.readFully(fileRow, stride);
        } catch (ClosedStreamException e) {
            // A ClosedStreamException from the seek or read is rethrown as IOException, the type
            // the read methods declare.
            throw new IOException(e);
        }
        convert();
        rowIndex++;
        index = 0;
        count = row.length;
        return true;
    }

    private void convert() {
        int w = owner.width;
        switch (owner.bitsPerPixel) {
            case 1:
            case 8:
                System.arraycopy(fileRow, 0, row, 0, row.length);
                break;
            case 4:
                for (int x = 0; x < w; x++) {
                    int b = fileRow[x >> 1] & 0xff;
                    // The high nibble is the left pixel: pixel 3 takes the low nibble of byte 1.
                    row[x] = (byte) ((x & 1) == 0 ? b >> 4 : b & 0x0f);
                }
                break;
            case 16:
                for (int x = 0; x < w; x++) {
                    int v = (fileRow[2 * x] & 0xff) | ((fileRow[2 * x + 1] & 0xff) << 8);
                    // Each pixel is a little-endian 16-bit value of three 5-bit fields, with red
                    // in bits 10 to 14; scaling by 255 / 31 maps 31 to 255 and 16 to 131.
                    row[3 * x] = (byte) (((v >> 10) & 0x1f) * 255 / 31);
                    row[3 * x + 1] = (byte) (((v >> 5) & 0x1f) * 255 / 31);
                    row[3 * x + 2] = (byte) ((v & 0x1f) * 255 / 31);
                }
                break;
            default:
                // 24 and 32-bit pixels are stored blue, green, red; step is 3 or 4 bytes, and any
                // fourth byte is skipped.
                int step = owner.bitsPerPixel / 8;
                for (int x = 0; x < w; x++) {
                    row[3 * x] = fileRow[step * x + 2];
                    row[3 * x + 1] = fileRow[step * x + 1];
                    row[3 * x + 2] = fileRow[step * x];
                }
        }
    }

    @Override
    public int read() throws IOException {
        if (index >= count && !nextRow()) {
            return -1;
        }
        return row[index++] & 0xff;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        if (index >= count && !nextRow()) {
            return -1;
        }
        // A call never crosses a row boundary, so it may return fewer bytes than asked even before
        // the end.
        int n = Math.min(len, count - index);
        System.arraycopy(row, index, b, off, n);
        index += n;
        return n;
    }
}
