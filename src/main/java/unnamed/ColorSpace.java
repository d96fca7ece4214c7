package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Color space associated with a specific bitmap.
 */
public enum ColorSpace {

    CalibratedRGB(new byte[]{0x00, 0x00, 0x00, 0x00}),
    sRGB(new byte[]{}),
    WindowsColorSpace(new byte[]{}),
    ProfileLinked(new byte[]{}),
    ProbileEmbedded(new byte[]{}),
    Unknown(new byte[]{-1, -1, -1, -1});

    private final byte[] signature;

    private ColorSpace(byte[] sig) {
        signature = sig;
    }


    private boolean matches(final byte[] sig) {
        return signature[0] == sig[0] &&
                signature[1] == sig[1] &&
                signature[2] == sig[2] &&
                signature[3] == sig[3];
    }


    final void writeTo(final ByteBuffer buf) {
        buf.put(signature);
    }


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
