/*
 * Serves bytes from one fixed-size buffer that fill refills from the ByteSource. The first fill
 * after construction or rewind seeks the source to offset zero, so reading always begins at the
 * source's start. Both read methods consume the buffer from index up to count, and available
 * counts only the bytes left in the buffer.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * The bytes of a byte source from its start, read through a buffer. rewind starts again from the
 * start.
 */
public final class BufferedSourceStream extends InputStream {

    private final ByteSource source;
    private final byte[] buffer;
    private int count;
    private int index;
    private boolean started;

    public BufferedSourceStream(ByteSource source, int bufferSize) {
        this.source = source;
        // The Math.max makes a zero or negative size give a one-byte buffer instead of an empty
        // one.
        this.buffer = new byte[Math.max(1, bufferSize)];
    }

    /**
     * Starts reading again from the start of the source.
     */
    public void rewind() {
        started = false;
        count = 0;
        index = 0;
    }

    private boolean fill() throws IOException {
        try {
            if (!started) {
                source.seek(0L, 0);
                started = true;
            }
            int n = source.read(buffer, 0, buffer.length);
            count = Math.max(n, 0);
            index = 0;
            return n > 0;
        } catch (ClosedStreamException e) {
            throw new IOException(e);
        }
    }

    @Override
    public int read() throws IOException {
        if (index >= count && !fill()) {
            return -1;
        }
        return buffer[index++] & 0xff;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        if (index >= count && !fill()) {
            return -1;
        }
        // Copies no more than the buffer still holds, so a read can return fewer than len bytes
        // before the end.
        int n = Math.min(len, count - index);
        System.arraycopy(buffer, index, b, off, n);
        index += n;
        return n;
    }

    @Override
    public int available() {
        return count - index;
    }
}
