package unnamed;

import java.io.OutputStream;

/**
 * Hands the bytes written to it to a drawing target as image data (imageBytes).
 */
final class GraphicsOutputStream extends OutputStream {
    private final GraphicsOutput target;

    GraphicsOutputStream(GraphicsOutput target) {
        this.target = target;
    }

    @Override
    public void write(int b) {
        this.target.imageBytes(new byte[] {(byte) b}, 1);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        byte[] bytes = new byte[count];
        System.arraycopy(buffer, offset, bytes, 0, count);
        this.target.imageBytes(bytes, count);
    }
}
