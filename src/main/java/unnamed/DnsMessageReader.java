/*
 * Walks a DNS message held in a byte array from a current position, reading big-endian integers,
 * raw bytes and domain names and advancing past each; fixed-size reads throw EOFException rather
 * than read past the array. Record parsers call mark after reading a data length and reset(len)
 * once done, so they land at the end of the data. encodeName builds the uncompressed name form
 * that decodeName reads.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import lombok.SneakyThrows;

public final class DnsMessageReader {

    int mark;
    byte[] data;
    int position;

    public DnsMessageReader(byte[] data, int position) {
        this.data = data;
        this.position = position;
    }

    public final int readUnsignedByte() throws EOFException {
        if (position + 1 > data.length) {
            throw new EOFException();
        }
        return ByteHelper.unsignedByte(data[position++]);
    }

    /**
     * On an unknown encoding the error is logged, null is returned and the position still moves
     * past len bytes.
     */
    public final String readString(int len, String encoding) {
        String val = null;
        try {
            val = new String(data, position, len, encoding);
        } catch (UnsupportedEncodingException e) {
            ApplicationLog.log(e);
        }
        position += len;
        return val;
    }

    public final int readShort() throws EOFException {
        if (position + 2 > data.length) {
            throw new EOFException();
        }
        short val = BigEndianCodec.readShortBEAt(data, position);
        position += 2;
        return val;
    }

    public final int readUnsignedShort() throws EOFException {
        if (position + 2 > data.length) {
            throw new EOFException();
        }
        int val = BigEndianCodec.readUInt16BEAt(data, position);
        position += 2;
        return val;
    }

    public final int readInt() throws EOFException {
        if (position + 4 > data.length) {
            throw new EOFException();
        }
        int val = BigEndianCodec.readIntBEAt(data, position);
        position += 4;
        return val;
    }

    public final long readUnsignedInt() throws EOFException {
        if (position + 4 > data.length) {
            throw new EOFException();
        }
        long val = BigEndianCodec.readUInt32BEAt(data, position);
        position += 4;
        return val;
    }

    private byte[] readBytes(int len) {
        byte[] val = new byte[len];
        int max = Math.min(val.length, data.length - position);
        System.arraycopy(data, position, val, 0, max);
        position += max;
        return val;
    }

    public final void copyTo(byte[] b) throws EOFException {
        int l = Math.min(b.length, data.length - position);
        if (l < b.length) {
            throw new EOFException();
        }
        System.arraycopy(data, position, b, 0, l);
        position += l;
    }

    public final void mark() {
        mark = position;
    }

    /**
     * Sets the position to mark + len whatever was read in between, e.g. mark 20 and len 4 gives
     * position 24.
     */
    public final void reset(int len) {
        position = mark + len;
    }

    /**
     * Writes each dot-separated label as its UTF-8 byte length followed by its bytes, then a zero
     * byte: "a.bc" becomes 1 'a' 2 'b' 'c' 0. The annotation lets an IOException from the writer
     * escape undeclared.
     */
    @SneakyThrows(IOException.class)
    static final byte[] encodeName(String name) throws UnsupportedEncodingException {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        DataWriter writer = new DataWriter(byteStream, '\0');
        String[] parts = name.split("\\.");
        for (String part : parts) {
            byte[] bytes = part.getBytes("utf-8");
            writer.writeByte(bytes.length);
            writer.write(bytes);
        }
        writer.writeByte(0);
        return byteStream.toByteArray();
    }

    static final String decodeName(DnsMessageReader reader) throws IOException {
        StringBuffer name = new StringBuffer();

        int len = reader.readUnsignedByte();
        while (len != 0) {
            if ((len & 0xc0) == 0xc0) {
                // Compression pointer: continue reading at an earlier offset
                int pos = (len & 0x3f) << 8 | reader.readUnsignedByte();
                // The pointer's top two bits are set and its other 14 bits give the offset, e.g.
                // 0xC0 0x0C points to 12. It must point before its own first byte, at position -
                // 2, so every jump goes strictly backward and pointer loops cannot run forever.
                if (pos >= reader.position - 2) {
                    throw new IOException();
                }
                // A fresh reader makes the jump, so the caller's position stays just after the two
                // pointer bytes.
                reader = new DnsMessageReader(reader.data, pos);
                len = reader.readUnsignedByte();
            } else {
                name.append(readLabel(reader, len));
                len = reader.readUnsignedByte();
                if (len > 0) {
                    name.append(".");
                }
            }
        }

        return name.toString();
    }

    private static String readLabel(DnsMessageReader reader, int len) throws UnsupportedEncodingException {
        return new String(reader.readBytes(len), "utf-8");
    }

}
