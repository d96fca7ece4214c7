package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

/**
 * Big-endian writer for saved state and network packets; DataReader reads what it writes. Strings
 * are length-prefixed UTF-8, or ended by the terminator given to the constructor. Output can be
 * turned aside into another stream for a while (redirectOutput/endRedirect).
 */
public class DataWriter extends DataOutputStream {
    private final int terminator;
    /** The streams turned aside from, innermost first: a record may hold records. */
    private final ArrayDeque<OutputStream> redirected = new ArrayDeque<OutputStream>();

    public DataWriter(OutputStream out) {
        super(out);
        this.terminator = -1;
    }

    public DataWriter(OutputStream out, char terminator) {
        super(out);
        this.terminator = terminator;
    }

    /** Sends everything written from now on to target, until endRedirect. */
    public void redirectOutput(OutputStream target) throws IOException {
        flush();
        redirected.push(out);
        out = target;
    }

    public void endRedirect() throws IOException {
        flush();
        if (!redirected.isEmpty()) {
            out = redirected.pop();
        }
    }

    public void writeBytes(byte[] b) throws IOException {
        write(b);
    }

    /** A presence flag, then the length and the bytes. */
    public void writeByteArray(byte[] b) throws IOException {
        writeBoolean(b != null);
        if (b != null) {
            writeInt(b.length);
            write(b);
        }
    }

    public void writeString(String s) throws IOException {
        if (terminator >= 0) {
            if (s != null) {
                write(s.getBytes(StandardCharsets.UTF_8));
            }
            write(terminator);
        } else {
            writeStringV2(s);
        }
    }

    /** The length of the UTF-8 bytes (-1 for null), then the bytes. */
    public void writeStringV2(String s) throws IOException {
        if (s == null) {
            writeInt(-1);
            return;
        }
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        writeInt(b.length);
        write(b);
    }

    /** A presence flag, then the string. */
    public void writeNullableString(String s) throws IOException {
        writeBoolean(s != null);
        if (s != null) {
            writeString(s);
        }
    }

    public void writeOptionalString(String s) throws IOException {
        writeNullableString(s);
    }

    /** The number of chars, then each char as two bytes. */
    public void writeEncodedString(String s) throws IOException {
        if (s == null) {
            writeInt(-1);
            return;
        }
        writeInt(s.length());
        writeChars(s);
    }

    /** Modified UTF-8 with a two-byte length (DataOutputStream.writeUTF). */
    public void writeText(String s) throws IOException {
        writeUTF(s);
    }
}
