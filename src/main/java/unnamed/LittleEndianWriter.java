package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Little-endian writer for Windows structures (EMF records, DIB headers, DEVMODE). A failing
 * stream is reported as UncheckedIOException.
 */
public final class LittleEndianWriter {
    private final OutputStream out;

    public LittleEndianWriter(OutputStream out) {
        this.out = out;
    }

    public void write(byte[] b) {
        write(b, 0, b.length);
    }

    public void write(byte[] b, int off, int len) {
        try {
            out.write(b, off, len);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void writeByte(int v) {
        try {
            out.write(v);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void writeShort(int v) {
        write(new byte[] {(byte) v, (byte) (v >> 8)});
    }

    public void writeInt(int v) {
        write(new byte[] {(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)});
    }

    /** A DWORD: the low 32 bits of v. */
    public void writeUnsignedInt(long v) {
        writeInt((int) v);
    }

    /** A LONG of the Windows structures, which is 32 bits. */
    public void putLong(long v) {
        writeInt((int) v);
    }

    public void writeFloat(float v) {
        writeInt(Float.floatToIntBits(v));
    }

    /** A WCHAR[32] field: UTF-16LE, cut to 31 chars and padded with zeros. */
    public void writeFixedString(String s) {
        byte[] b = new byte[64];
        int n = s == null ? 0 : Math.min(s.length(), 31);
        for (int i = 0; i < n; i++) {
            char c = s.charAt(i);
            b[2 * i] = (byte) c;
            b[2 * i + 1] = (byte) (c >> 8);
        }
        write(b);
    }
}
