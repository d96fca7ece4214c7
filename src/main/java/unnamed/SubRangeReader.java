/*
 * Exposes a byte range of another SeekableStreamSource as a stream of its own. open seeks the
 * other source to the window's start and installs an InputStream whose reads and skips are capped
 * by length minus position. reopen retries open and, if that fails, logs the error and closes.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * A window of another source: count bytes from offset. Reading moves the other source's position;
 * closing the window leaves the other source open.
 */
public final class SubRangeReader extends SeekableStreamSource {

    private final SeekableStreamSource main;
    private final long offset;

    public SubRangeReader(SeekableStreamSource main, long offset, long count) throws IOException {
        this.main = main;
        this.offset = offset;
        this.length = count;
        open();
    }

    @Override
    protected void reopen() {
        try {
            open();
        } catch (IOException e) {
            ApplicationLog.logException(e);
            // After a failed open, close leaves stream null.
            close();
        }
    }

    @Override
    public void open() throws IOException {
        // Places main at the window's start; every later read and skip acts on main's current
        // place.
        main.seek(offset, 0);
        position = 0L;
        stream = new InputStream() {
            @Override
            public int read() throws IOException {
                return position >= length ? -1 : main.read();
            }

            @Override
            public int read(byte[] buffer, int off, int count) throws IOException {
                long left = length - position;
                if (left <= 0L) {
                    return -1;
                }
                // Caps the request at what is left of the window: length 100, position 90 and
                // count 50 ask main for 10 bytes.
                return main.read(buffer, off, (int) Math.min(count, left));
            }

            @Override
            public long skip(long count) throws IOException {
                // Never skips past the window's end; an exhausted window or a count of zero or
                // less returns 0 and leaves main where it is.
                long n = Math.min(count, length - position);
                if (n <= 0L) {
                    return 0L;
                }
                main.seek(n, 1);
                return n;
            }
        };
    }

    @Override
    public void close() {
        stream = null;
        position = 0L;
    }
}
