package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Interface for decoders that write image data from an input stream to an output stream.
 */
public interface RasterDecoder {

    /**
     * Reads the image raster from the input and writes it to the provided stream.
     *
     * @param input Source data.
     * @param imageSize Source image size.
     * @param output Output data.
     */
    void decode(InputStream input, IntDimension imageSize, int xPad, int yPad, OutputStream output, int xOffset, int yOffset) throws IOException;
}
