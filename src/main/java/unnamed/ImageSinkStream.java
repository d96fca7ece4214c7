/*
 * Adapts OutputStream writes into GraphicsOutput.imageBytes calls; single bytes reuse one shared
 * array, empty writes are dropped, and close does nothing.
 */
package unnamed;

import java.io.OutputStream;
import java.util.Arrays;

final class ImageSinkStream extends OutputStream {

    private byte[] singleByte = new byte[1];
    private GraphicsOutput imageSink = null;

    public ImageSinkStream(GraphicsOutput imageSink) {
        this.imageSink = imageSink;
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) {
        if (length > 0) {
            // An offset of 0 passes the caller's array unchanged, so the sink must honor length;
            // other offsets pass a copy of just the slice.
            this.imageSink.imageBytes(offset == 0 ? bytes : Arrays.copyOfRange(bytes, offset, offset + length), length);
        }

    }

    @Override
    public final void write(int value) {
        this.singleByte[0] = (byte) value;
        this.imageSink.imageBytes(this.singleByte, 1);
    }

    @Override
    public final void close() {
    }
}
