/*
 * Maps the four-byte colour space signature read from a source to an enum constant, and writes a
 * constant's signature back into a ByteBuffer.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Color space associated with a specific bitmap.
 */
public enum ColorSpace {

    // Each signature is the colour space type as the file stores it (little-endian): 'sRGB' is "BGRs".
    CalibratedRGB(new byte[]{0x00, 0x00, 0x00, 0x00}),
    sRGB(new byte[]{0x42, 0x47, 0x52, 0x73}),
    WindowsColorSpace(new byte[]{0x20, 0x6E, 0x69, 0x57}),
    ProfileLinked(new byte[]{0x4B, 0x4E, 0x49, 0x4C}),
    ProbileEmbedded(new byte[]{0x44, 0x45, 0x42, 0x4D}),
    /**
     * read never tests this signature, so Unknown comes only from the fallback.
     */
    Unknown(new byte[]{-1, -1, -1, -1});

    private final byte[] signature;

    private ColorSpace(byte[] sig) {
        signature = sig;
    }


    /**
     * Compares exactly four bytes, so sig must hold at least four.
     */
    private boolean matches(final byte[] sig) {
        return signature[0] == sig[0] &&
                signature[1] == sig[1] &&
                signature[2] == sig[2] &&
                signature[3] == sig[3];
    }


    final void writeTo(final ByteBuffer buf) {
        buf.put(signature);
    }


    /**
     * Always consumes four bytes. Only CalibratedRGB, sRGB and WindowsColorSpace are recognised,
     * and any other signature returns Unknown.
     */
    public static final ColorSpace read(final ByteSource data) throws IOException, ClosedStreamException {
        ColorSpace ret = Unknown;

        byte[] sig = new byte[4];
        data.readFully(sig);
        if (CalibratedRGB.matches(sig)) {
            ret = CalibratedRGB;
        } else if (sRGB.matches(sig)) {
            ret = sRGB;
        } else if (WindowsColorSpace.matches(sig)) {
            ret = WindowsColorSpace;
        }

        return ret;
    }
}
