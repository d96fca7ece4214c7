/*
 * Maps the four-byte rendering intent value read from a source to an enum constant, and writes a
 * constant's value back into a ByteBuffer.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Rendering intent for a bitmap with colour profile information.
 */
public enum RenderingIntent {

    AbsColorimetric(0x00000008),
    Business(0x00000001),
    Graphics(0x00000002),
    Images(0x00000004),
    Unknown(0x00000000);

    private final int value;

    private RenderingIntent(int value) {
        this.value = value;
    }


    final void writeTo(final ByteBuffer buf) {
        // Written in the buffer's current byte order.
        buf.putInt(value);
    }


    public static final RenderingIntent read(final ByteSource data) throws IOException, FontException, ClosedStreamException {
        RenderingIntent ret = Unknown;

        // Uses the source's byte order. Any value other than the four listed ones, including
        // values that combine them, yields Unknown.
        int readVal = data.readInt();
        if (readVal == AbsColorimetric.value) {
            ret = AbsColorimetric;
        } else if (readVal == Business.value) {
            ret = Business;
        } else if (readVal == Graphics.value) {
            ret = Graphics;
        } else if (readVal == Images.value) {
            ret = Images;
        }

        return ret;
    }
}
