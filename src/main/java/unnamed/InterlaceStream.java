package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream to handle de-interlacing of image data.
 */
public final class InterlaceStream extends InputStream {

    // Offsets from the top of the image at which each pass begin and the distance between each pass
    private static final int[] passStart = {0, 4, 2, 1};
    private static final int[] passStep = {8, 8, 4, 2};

    // Order for the input passes: the pass that holds each output row, repeating every 8 rows
    private static final int[] passOrder = {0, 3, 2, 3, 1, 3, 2, 3};

    protected InputStream[] streams = new InputStream[4];

    // Details of the input image data passes
    private final int width;
    private final int[] passHeights = new int[4];
    private int currentPass; // Current read pass and reading position in the pass
    private int passColumn;
    private int patternIndex; // Index in the passOrder for the next correct pass


    /**
     * Given a source input stream and the dimensions of the image, the first three passes are
     * buffered in separate streams and the last pass is read from the source directly.
     *
     * @param source source stream.
     * @param width  image width
     * @param height image height
     * @throws IOException on I/O error.
     */
    public InterlaceStream(final InputStream source, final int width, final int height)
            throws IOException {
        if (source == null)
            throw new IllegalArgumentException("Source must not be null");

        // Store the dimension of the image
        this.width = width;

        // Process the source into our four streams
        for (int i = 0; i < 4; i++) {
            // Calculate the output pass height
            int passHeight = ((height - passStart[i]) + passStep[i] - 1) / passStep[i];

            // Create a new stream to store this pass in (no need to read the last pass, it will be
            // copied as it is).
            if (i < 3)
                streams[i] = new TempFileInputStream(source, passHeight * width);
            else
                streams[3] = source;

            passHeights[i] = passHeight;
        }

        // Initialize stream counters / reading position
        passColumn = 0;
        patternIndex = 0;
        currentPass = passOrder[patternIndex++];
        patternIndex = patternIndex & 7;
    }


    /**
     * Read the next byte from stream as a char, wrapping to next pass as required.
     *
     * @return The next character as an int.
     */
    @Override
    public final int read() throws IOException {
        int ret;

        // Check if we should move to the next pass
        if (passColumn < width) {
            passColumn++;

            // Read input data from current stream
            ret = streams[currentPass].read();
        } else {
            // Switch to next pass and reset the counter
            currentPass = passOrder[patternIndex++];
            patternIndex = patternIndex & 7;
            passColumn = 1;

            // Read input data from current stream
            ret = streams[currentPass].read();
        }

        return ret;
    }


    /**
     * Closes the three buffered passes, which deletes their temp files, and the source.
     */
    @Override
    public final void close() throws IOException {
        for (int i = 0; i < 4; i++)
            streams[i].close();
    }
}
