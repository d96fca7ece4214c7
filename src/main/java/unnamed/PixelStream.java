package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stream of pixel values.
 */
public class PixelStream extends InputStream {

    // The dimensions of the image and the current position, as well as pixel storage
    protected int width, height;
    protected int column = 0, row = 0;
    protected int channel;
    protected int[] rowPixels;

    // Interval between input pixels
    protected int interval;

    // Flags
    protected boolean finished;
    protected boolean alphaOnly;    // Only alpha is available
    protected boolean rawChannel;   // Use only the lowest channel of each pixel


    /**
     * @param width      The width of the output.
     * @param height     The height of the output.
     * @param interval   Number of output pixels taken from each source pixel, in both directions.
     * @param alphaOnly  Return only the alpha value of each pixel.
     * @param rawChannel Return only the lowest channel of each pixel.
     */
    protected PixelStream(final int width, final int height, final int interval,
                          final boolean alphaOnly, final boolean rawChannel) {
        this.width = width;
        this.height = height;
        rowPixels = new int[this.width];
        this.interval = interval;
        this.alphaOnly = alphaOnly;
        this.rawChannel = rawChannel;
    }


    @Override
    public int read() throws IOException {
        int ret = -1;

        if (!finished) {
            try {
                if (column == width) {
                    column = 0;
                    row++;
                    if (row == height)
                        finished = true;
                }

                if (!finished) {
                    // Extract the color and alpha of this pixel.
                    if (column == 0) {
                        int y = row / interval;
                        if (row % interval == 0 && y < height)
                            fillRow(rowPixels, width, y, width);
                    }
                    int pixel = rowPixels[column / interval];
                    int alpha = (pixel >> 24) & 0xFF;
                    ret = alpha;

                    // Special cases for channel handling
                    if (alphaOnly) // Only alpha is available
                        column++;
                    else {
                        if (rawChannel) { // Only the lowest channel of the pixel is used
                            pixel = pixel & 0xff;
                            column++;
                        } else {
                            // Read the next pixel channel value
                            switch (channel) {
                                case 0:
                                    pixel = (pixel >> 16) & 0xFF;
                                    break;
                                case 1:
                                    pixel = (pixel >> 8) & 0xFF;
                                    break;
                                case 2:
                                    pixel = pixel & 0xFF;
                                    column++;
                                    channel = -1;
                                    break;
                            }
                        }

                        // Alpha blend the channel value over a white background
                        if (alpha != 255) {
                            if (alpha == 0) {
                                ret = 255;
                            } else {
                                // Source layer with alpha transparency.
                                ret = (255 - alpha) * (255 - pixel) / 255 + pixel;
                            }
                        } else
                            // Source layer is totally opaque.
                            ret = pixel;

                        // Increment the channel number
                        channel++;
                    }
                }
            } catch (Exception ignore) {
                ApplicationLog.logException(ignore);
                throw new IOException();
            }
        }

        return ret;
    }


    public final IntDimension toImage() {
        return new IntDimension(width, height);
    }


    /**
     * Hook method to fill input rows ready for sampling.
     */
    public void fillRow(int[] currentRow, final int width, final int rowIndex, final int rowWidth) {
    }
}
