package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream that takes a section of a {@link ByteSource} and allows it to be
 * read as an independant stream.
 */
public final class DataBlockStream extends InputStream {

    private final int length; // Length of the chunk
    private final ByteSource source; // Reference to the parser
    private final long position; // Position of the data in the parser's file
    private int consumed; // Position in the chunk


    /**
     * Creates a stream from the desired block of a parser.
     *
     * @param length   The length of the data.
     * @param source   The source file.
     * @param position The position of the data within the file.
     */
    public DataBlockStream(final int length, final ByteSource source, final long position) {
        this.length = length;
        this.source = source;
        this.position = position;
        consumed = 0;
    }


    @Override
    public final int read() throws IOException {
        int ret;

        try {
            if (consumed == 0)
                source.seek(position, 0);

            if (consumed < length) {
                consumed++;
                ret = source.readByte() & 0xFF;
            } else
                ret = -1;

        } catch (ClosedStreamException ignore) {
            throw new IOException();
        }

        return ret;
    }


    @Override
    public final synchronized void reset() {
        consumed = 0;
    }
}
