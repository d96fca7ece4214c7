package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Big-endian reader for saved state and network packets; reads what DataWriter writes. Strings
 * are length-prefixed UTF-8, or ended by the terminator given to the constructor.
 */
public class DataReader extends DataInputStream {
    private final int terminator;

    public DataReader(InputStream in) {
        super(in);
        this.terminator = -1;
    }

    public DataReader(InputStream in, byte terminator) {
        super(in);
        this.terminator = terminator & 0xff;
    }

    /** Reads what DataWriter.writeByteArray wrote: a presence flag, the length and the bytes. */
    public byte[] readByteArray() throws IOException {
        if (!readBoolean()) {
            return null;
        }
        int n = readInt();
        if (n < 0) {
            throw new IOException("Invalid byte array length: " + n);
        }
        byte[] b = new byte[n];
        readFully(b);
        return b;
    }

    /**
     * A NetBIOS name as NetbiosName.toBytes writes it (first-level encoded), returned raw: the name
     * padded with spaces to 15 bytes, then the type byte.
     */
    public byte[] readName() throws IOException {
        NetbiosName name = new NetbiosName(this);
        byte[] raw = new byte[16];
        byte[] text = name.getName().getBytes(StandardCharsets.ISO_8859_1);
        for (int i = 0; i < 15; i++) {
            raw[i] = i < text.length ? text[i] : (byte) ' ';
        }
        raw[15] = (byte) name.getType();
        return raw;
    }

    public String readString() throws IOException {
        if (terminator < 0) {
            return readStringV2();
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = read(); c != terminator; c = read()) {
            if (c < 0) {
                throw new EOFException();
            }
            b.write(c);
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Strings saved in the first format: modified UTF-8 with a two-byte length. */
    public String readStringV1() throws IOException {
        return readUTF();
    }

    public String readStringV2() throws IOException {
        int n = readInt();
        if (n < 0) {
            return null;
        }
        byte[] b = new byte[n];
        readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    public String readNullableString() throws IOException {
        return readBoolean() ? readString() : null;
    }

    public String readOptionalString() throws IOException {
        return readNullableString();
    }

    public String readEncodedString() throws IOException {
        int n = readInt();
        if (n < 0) {
            return null;
        }
        char[] c = new char[n];
        for (int i = 0; i < n; i++) {
            c[i] = readChar();
        }
        return new String(c);
    }

    public String readText() throws IOException {
        return readUTF();
    }
}
