package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * This interface represents a source of byte data: read in order from a position that can be
 * moved (seek), as the image and font readers do, or taken whole (toBytes). Multi-byte values are
 * big-endian unless setLittleEndian(true) was called.
 */
public interface ByteSource extends Closeable
{

    /**
     * Write byte data to an array.
     * 
     * @return a byte array.
     */
    public byte[] toBytes();

    /**
     * Moves to offset: from the start (whence 0), from the current position (1) or from the end (2).
     */
    public void seek(long offset, int whence) throws IOException, ClosedStreamException;

    public long getPosition();

    /**
     * The number of bytes, or -1 when unknown.
     */
    public long length();

    public void setLittleEndian(boolean littleEndian);

    /**
     * Reads one byte as 0..255, or -1 at the end.
     */
    public int read() throws IOException, ClosedStreamException;

    public int read(byte[] buffer) throws IOException, ClosedStreamException;

    /**
     * Reads up to count bytes into buffer from index 0.
     */
    public int read(byte[] buffer, int count) throws IOException, ClosedStreamException;

    public int read(byte[] buffer, int offset, int count) throws IOException, ClosedStreamException;

    public void readFully(byte[] buffer) throws IOException, ClosedStreamException;

    /**
     * Reads exactly count bytes into buffer from index 0.
     */
    public void readFully(byte[] buffer, int count) throws IOException, ClosedStreamException;

    public byte[] readBytes(int count) throws IOException, ClosedStreamException;

    public byte readByte() throws IOException, ClosedStreamException;

    public short readShort() throws IOException, ClosedStreamException;

    public int readUnsignedShort() throws IOException, ClosedStreamException;

    public int readInt() throws IOException, ClosedStreamException;

    /**
     * A four-byte value as 0..2^32-1.
     */
    public long readUnsignedInt() throws IOException, ClosedStreamException;

}
