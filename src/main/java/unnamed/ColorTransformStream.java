package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Image samples passed through a colour matrix: reads pixels of inComponents bytes (1 grey or 3
 * R, G, B) and gives them transformed as outComponents bytes (3 R, G, B or 1 grey).
 */
public final class ColorTransformStream extends InputStream {
    private final InputStream in;
    private final ColorMatrix2 matrix;
    private final int inComponents;
    private final int outComponents;
    private final byte[] inPixel;
    private final int[] pixel = new int[4];
    private final byte[] outPixel;
    private int outPos;
    private int outCount;

    public ColorTransformStream(InputStream in, ColorMatrix2 matrix, int inComponents, int outComponents) {
        this.in = in;
        this.matrix = matrix;
        this.inComponents = inComponents;
        this.outComponents = outComponents;
        this.inPixel = new byte[inComponents];
        this.outPixel = new byte[outComponents];
    }

    /** Reads and transforms the next pixel; false at the end of the samples. */
    private boolean nextPixel() throws IOException {
        int done = 0;
        while (done < inComponents) {
            int n = in.read(inPixel, done, inComponents - done);
            if (n < 0) {
                return false;
            }
            done += n;
        }
        pixel[0] = 255;
        pixel[1] = inPixel[0] & 0xFF;
        pixel[2] = inComponents == 1 ? pixel[1] : inPixel[1] & 0xFF;
        pixel[3] = inComponents == 1 ? pixel[1] : inPixel[2] & 0xFF;
        matrix.transformPixel(pixel);
        if (outComponents == 1) {
            outPixel[0] = (byte) ColorConversions.luma(pixel[1], pixel[2], pixel[3]);
        } else {
            outPixel[0] = (byte) pixel[1];
            outPixel[1] = (byte) pixel[2];
            outPixel[2] = (byte) pixel[3];
        }
        outPos = 0;
        outCount = outComponents;
        return true;
    }

    @Override
    public int read() throws IOException {
        if (outPos == outCount && !nextPixel()) {
            return -1;
        }
        return outPixel[outPos++] & 0xFF;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        int done = 0;
        while (done < count) {
            if (outPos == outCount && !nextPixel()) {
                break;
            }
            int n = Math.min(count - done, outCount - outPos);
            System.arraycopy(outPixel, outPos, buffer, offset + done, n);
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
