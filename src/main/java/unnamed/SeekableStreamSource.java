package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A byte source read through an InputStream that can seek. Seeking forward skips; seeking back
 * reopens the stream (reopen) and skips again from its start; reading with no stream open opens
 * one (open). Multi-byte values are big-endian unless setLittleEndian(true) was called.
 */
public abstract class SeekableStreamSource implements ByteSource {

    protected InputStream stream;
    protected long position;
    protected long length = -1L;
    private boolean littleEndian;

    protected SeekableStreamSource() {
    }

    protected SeekableStreamSource(InputStream stream, long length) {
        this.stream = stream;
        this.length = length;
    }

    /**
     * Closes the stream and opens it again at position 0.
     */
    protected abstract void reopen();

    /**
     * Takes a fresh stream when none is open.
     */
    public abstract void open() throws IOException;

    @Override
    public void close() throws IOException {
        InputStream in = stream;
        stream = null;
        position = 0L;
        if (in != null) {
            in.close();
        }
    }

    public final long getPosition() {
        return position;
    }

    /**
     * The length given at construction, or -1 when unknown.
     */
    public final long length() {
        return length;
    }

    public final void setLittleEndian(boolean littleEndian) {
        this.littleEndian = littleEndian;
    }

    /**
     * Moves to offset: from the start (whence 0), from the current position (1) or from the end (2).
     */
    public final void seek(long offset, int whence) throws IOException {
        long target;
        if (whence == 1) {
            target = position + offset;
        } else if (whence == 2) {
            target = length + offset;
        } else {
            target = offset;
        }
        if (target < 0L) {
            throw new IOException("Seek before start: " + target);
        }
        if (target < position || stream == null) {
            reopen();
            if (stream == null) {
                throw new IOException("Stream could not be reopened");
            }
        }
        skipFully(target - position);
    }

    private void skipFully(long count) throws IOException {
        while (count > 0L) {
            long skipped = stream.skip(count);
            if (skipped <= 0L) {
                if (stream.read() < 0) {
                    throw new EOFException();
                }
                skipped = 1L;
            }
            position += skipped;
            count -= skipped;
        }
    }

    /**
     * Reads one byte as 0..255, or -1 at the end.
     */
    public final int read() throws IOException {
        if (stream == null) {
            open();
        }
        int value = stream.read();
        if (value >= 0) {
            position++;
        }
        return value;
    }

    public final int read(byte[] buffer, int offset, int count) throws IOException {
        if (stream == null) {
            open();
        }
        int n = stream.read(buffer, offset, count);
        if (n > 0) {
            position += n;
        }
        return n;
    }

    public final int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    public final int read(byte[] buffer, int count) throws IOException {
        return read(buffer, 0, count);
    }

    public final void readFully(byte[] buffer) throws IOException {
        readFully(buffer, buffer.length);
    }

    public final void readFully(byte[] buffer, int count) throws IOException {
        int done = 0;
        while (done < count) {
            int n = read(buffer, done, count - done);
            if (n < 0) {
                throw new EOFException();
            }
            done += n;
        }
    }

    public final byte[] readBytes(int count) throws IOException {
        byte[] buffer = new byte[count];
        readFully(buffer);
        return buffer;
    }

    public final byte readByte() throws IOException {
        int value = read();
        if (value < 0) {
            throw new EOFException();
        }
        return (byte) value;
    }

    public final int readUnsignedShort() throws IOException {
        int b0 = readByte() & 0xff;
        int b1 = readByte() & 0xff;
        return littleEndian ? (b1 << 8) | b0 : (b0 << 8) | b1;
    }

    public final short readShort() throws IOException {
        return (short) readUnsignedShort();
    }

    public final int readInt() throws IOException {
        int hi;
        int lo;
        if (littleEndian) {
            lo = readUnsignedShort();
            hi = readUnsignedShort();
        } else {
            hi = readUnsignedShort();
            lo = readUnsignedShort();
        }
        return (hi << 16) | lo;
    }

    public final long readUnsignedInt() throws IOException {
        return readInt() & 0xFFFFFFFFL;
    }

    /**
     * All bytes from the start, or null where they cannot be read.
     */
    public byte[] toBytes() {
        try {
            seek(0L, 0);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
