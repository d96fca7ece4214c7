package unnamed;

import java.io.InputStream;

/**
 * Handler for decoding the data of an image format.
 */
public interface ImageFormatHandler {

    boolean canRead(final InputStream data);

    /**
     * Returns a stream that decodes the supplied data.
     */
    InputStream decode(final InputStream data, boolean interlaced, boolean pixelAlpha);

    IntDimension readRaster(final InputStream mcu);

    int[] getPixelInfo();

    int[] findPalette(byte[] data);
}
