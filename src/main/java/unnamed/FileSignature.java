package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Bitmap file signatures. The beginning of the file should contain
 * an ASCII string of the format Bitmap, i.e. "BM".
 * 
 */
public enum FileSignature {
    /**
     * The file contains a Device Independent Bitmap (DIB) Image.
     */
    BITMAP(new byte[]{'B','M'}),

    /**
     * Returned for any signature other than BM. Writing it emits its own two bytes.
     */
    Unknown(new byte[]{'U','K'});

    private final byte[] signature;

    private FileSignature(final byte[] signature) {
        this.signature = signature;
    }

    final void write(final ByteBuffer buffer) {
        buffer.put(signature);
    }

    /**
     * Always consumes two bytes. A mismatch yields Unknown rather than an exception.
     */
    public static final FileSignature read(final ByteSource source) throws IOException, ClosedStreamException {
        final byte[] array = new byte[2];
        source.readFully(array);
        FileSignature ret = Unknown;
        if (Arrays.equals(array, BITMAP.signature)) {
            ret = BITMAP;
        }
        return ret;
    }

}
