package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image mask as the PCL XL driver sends it: reads rows of width coverage bytes (one a pixel,
 * 0 clear to 255 covered) and gives each row as (width + 7) / 8 bytes of bits, most significant
 * bit first, 1 where the pixel is at least half covered.
 */
public final class RowLimitStream extends InputStream {
    private final InputStream in;
    private final int width;
    private final byte[] inRow;
    private final byte[] outRow;
    private int outPos;
    private boolean ended;

    public RowLimitStream(InputStream in, int width) {
        this.in = in;
        this.width = width;
        this.inRow = new byte[width];
        this.outRow = new byte[(width + 7) / 8];
        this.outPos = outRow.length;
    }

    /** Packs the next row; false when no full row is left. */
    private boolean nextRow() throws IOException {
        int done = 0;
        while (done < width) {
            int n = in.read(inRow, done, width - done);
            if (n < 0) {
                ended = true;
                return false;
            }
            done += n;
        }
        java.util.Arrays.fill(outRow, (byte) 0);
        for (int x = 0; x < width; x++) {
            if ((inRow[x] & 0xFF) >= 128) {
                outRow[x >> 3] |= (byte) (0x80 >> (x & 7));
            }
        }
        outPos = 0;
        return true;
    }

    @Override
    public int read() throws IOException {
        if (outPos == outRow.length && (ended || !nextRow())) {
            return -1;
        }
        return outRow[outPos++] & 0xFF;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        int done = 0;
        while (done < count) {
            if (outPos == outRow.length && (ended || !nextRow())) {
                break;
            }
            int n = Math.min(count - done, outRow.length - outPos);
            System.arraycopy(outRow, outPos, buffer, offset + done, n);
            outPos += n;
            done += n;
        }
        return done == 0 && count > 0 ? -1 : done;
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
