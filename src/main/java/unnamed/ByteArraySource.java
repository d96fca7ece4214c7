/*
 * Serves the first length bytes of an array through the seekable stream base; reopen rebuilds the
 * stream over the same array at position 0, and open does so only when no stream is set.
 */
package unnamed;

import java.io.ByteArrayInputStream;

/**
 * Bytes in memory read as a seekable byte source (the first length bytes of data).
 */
public final class ByteArraySource extends SeekableStreamSource {

    private final byte[] data;
    private final int count;

    public ByteArraySource(byte[] data) {
        this(data, data.length);
    }

    public ByteArraySource(byte[] data, int length) {
        super(new ByteArrayInputStream(data, 0, length), length);
        this.data = data;
        this.count = length;
    }

    @Override
    protected void reopen() {
        stream = new ByteArrayInputStream(data, 0, count);
        position = 0L;
    }

    @Override
    public void open() {
        if (stream == null) {
            reopen();
        }
    }

    @Override
    public byte[] toBytes() {
        // Arrays.copyOf returns a new array, so changes to the result do not reach data.
        return java.util.Arrays.copyOf(data, count);
    }
}
