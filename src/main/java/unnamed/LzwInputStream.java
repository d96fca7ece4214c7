package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Streams bytes from an LZW input stream.
 */
public final class LzwInputStream extends InputStream {

    // Empty output buffer
    private static final byte[] EMPTY = new byte[0];

    // Buffer arrays to track the current encoded value spanned by a code.
    private final int[] prefixes = new int[4096];
    private final byte[] suffixes = new byte[4096];
    private final byte[] firstBytes = new byte[4096];
    private final int[] lengths = new int[4096];

    // Stream that we're processing
    private final InputStream source;

    // Output data bytes we can pass to our caller
    private byte[] buffer;
    private int bufferPos;

    // Initial value of the minimum code size before it is adapted during compression
    private final int initCodeSize;
    private final int minCodeSize;

    // Current code
    private int code;
    private int prevCode;

    // Control codes (clear and end).  They reset the table and end the stream respectively.
    private final int clearCode;
    private final int endCode;

    // Details of the chunk reading and LZW bit storage
    private int nextCode;
    private int codeSize;
    private int codeMask;
    private int bitBuffer;
    private int bitPos;

    // LZW state flags and end of data flag
    private boolean initialized;
    private boolean inputEnded;


    public LzwInputStream(final InputStream reader, final int minCodeSize) {
        if (reader == null)
            throw new IllegalArgumentException("Source stream must not be null");

        // Store the source and code size
        source = reader;
        this.minCodeSize = minCodeSize;
        initCodeSize = this.minCodeSize;

        // Calculate the control codes and initialise the buffers
        clearCode = 1 << initCodeSize;
        endCode = clearCode + 1;
        buffer = EMPTY;
        bufferPos = buffer.length;
    }


    /**
     * Read the next decompressed byte from the source.
     *
     * @return The next byte from the decompressed LZW stream.
     * @throws java.io.IOException on I/O error reading from the stream.
     */
    @Override
    public final int read() throws IOException {
        int ret;

        // Return the next byte if we have one
        if (bufferPos < buffer.length) {
            ret = buffer[bufferPos++] & 0xff;
        } else {
            buffer = EMPTY;

            // Do the decompression, read the next code and return the next byte as needed
            if (!initialized) {
                initialized = true;
                readInitialBits();
                bitPos = 0;
                inputEnded = false;

                // Initialise the buffer tables
                resetTable(prefixes, suffixes, firstBytes, lengths);

                // Initialize decompression constants
                nextCode = (1 << minCodeSize) + 2;
                codeSize = minCodeSize + 1;
                codeMask = (1 << codeSize) - 1;
            }
            while (buffer.length == 0) {
                // Read the next code and decide the action based on the command/control/value.
                code = readCode(codeSize, codeMask);
                if (code == clearCode) {
                    // Reset the decompression structure and read the next code
                    resetTable(prefixes, suffixes, firstBytes, lengths);

                    nextCode = (1 << minCodeSize) + 2;
                    codeSize = minCodeSize + 1;
                    codeMask = (1 << codeSize) - 1;

                    code = readCode(codeSize, codeMask);
                    if (code == endCode || code < 0 || code >= prefixes.length)
                        return -1;
                } else {
                    if (code == endCode || code < 0 || code >= prefixes.length)
                        return -1;

                    // Get the one of the values starting from the current pointer for building the dictionary
                    if (nextCode < prefixes.length) {
                        int lookIntoCode = code < nextCode ? code : prevCode;
                        prefixes[nextCode] = prevCode;
                        suffixes[nextCode] = firstBytes[lookIntoCode];
                        firstBytes[nextCode] = firstBytes[prevCode];
                        lengths[nextCode] = lengths[prevCode] + 1;

                        // Up the next counter and also increase the bits requried to store the counter
                        // if we've reached the next power of 2, without going over the maximum dictionary size
                        nextCode++;
                        if (nextCode == 1 << codeSize && nextCode < 4096) {
                            codeSize++;
                            codeMask = (1 << codeSize) - 1;
                        }
                    }
                }

                // Store the buffer at the new index
                int curCode = code;
                int len = lengths[code];
                buffer = new byte[len];
                for (int bufIndex = len - 1; bufIndex >= 0; bufIndex--) {
                    buffer[bufIndex] = suffixes[curCode];
                    curCode = prefixes[curCode];
                }

                prevCode = code;
                bufferPos = 0;
            }
            ret = buffer[bufferPos++] & 0xff;
        }

        return ret;
    }


    /**
     * Reads the initial 32 bits into the buffer.
     *
     * @throws java.io.IOException on I/O error reading from the stream.
     */
    private void readInitialBits() throws IOException {
        bitBuffer = 0;
        for (int i = 0; i < 4; i++) {
            int b = source.read();
            if (b == -1) // Just handle short files
                break;
            bitBuffer = bitBuffer | (b & 0xff) << (8 * i);
        }
    }


    /**
     * Reset the decompression table.
     */
    private void resetTable(final int[] prefixes, final byte[] suffixes,
                            final byte[] firstBytes, final int[] lengths) {
        int size = Math.min(1 << this.minCodeSize, prefixes.length);
        for (int i = 0; i < size; i++) {
            prefixes[i] = -1;
            suffixes[i] = (byte) i;
            firstBytes[i] = (byte) i;
            lengths[i] = 1;
        }
        for (; size < 4096; size++) {
            prefixes[size] = -1;
            lengths[size] = 1;
        }
    }


    /**
     * Gets the next code from the source stream reading the required number of bits.  This
     * continuously refills the bit buffer, where using a bitwise mask will return correct
     * values.
     */
    private int readCode(final int numBits, final int mask) throws IOException {
        int ret;

        if (bitPos + numBits <= 32) {
            // Pull the required bits from the buffer and then mask for the required value
            ret = (bitBuffer >> bitPos) & mask;
            bitPos += numBits;

            // Refill any complete bytes in the bit buffer
            while (bitPos >= 8 && !inputEnded) {
                bitBuffer = bitBuffer >>> 8; // Ensure copy in 0 bits
                bitPos -= 8;
                int b = source.read();
                if (b == -1) {
                    inputEnded = true;
                    break;
                }
                bitBuffer = bitBuffer | ((b & 0xff) << 24);
            }
        } else {
            ret = endCode;
        }

        return ret;
    }
}
