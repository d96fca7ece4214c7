package unnamed;

/**
 * Delta row compression (PCL compression method 3) of RGB raster rows: the row, as R, G, B bytes a
 * pixel, is compared with the seed row (the row sent before) and only the bytes that differ are
 * sent. Each command byte holds the count of replacement bytes less one (top 3 bits, 1 to 8
 * bytes) and the offset from the end of the last replacement (low 5 bits; 31 means more offset
 * bytes follow, each 255 meaning another follows). A row equal to its seed gives no bytes.
 */
public final class RowCompressor {

    private RowCompressor() {
    }

    private static int byteAt(ScanLine line, int index) {
        int pixel = line.getPixel(index / 3);
        return (pixel >> (16 - 8 * (index % 3))) & 0xFF;
    }

    /**
     * Compresses the first width pixels of row against seed into out; returns the byte count.
     */
    public static int compress(ScanLine row, ScanLine seed, int width, byte[] out) {
        int length = width * 3;
        int written = 0;
        int position = 0;
        int last = 0;
        while (position < length) {
            if (byteAt(row, position) == byteAt(seed, position)) {
                position++;
                continue;
            }
            int start = position;
            int count = 0;
            while (position < length && count < 8 && byteAt(row, position) != byteAt(seed, position)) {
                position++;
                count++;
            }
            int offset = start - last;
            out[written++] = (byte) (((count - 1) << 5) | Math.min(offset, 31));
            if (offset >= 31) {
                int rest = offset - 31;
                while (rest >= 255) {
                    out[written++] = (byte) 255;
                    rest -= 255;
                }
                out[written++] = (byte) rest;
            }
            for (int i = start; i < start + count; i++) {
                out[written++] = (byte) byteAt(row, i);
            }
            last = position;
        }
        return written;
    }
}
