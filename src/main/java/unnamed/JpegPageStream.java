/*
 * Renders a drawing item into a JPEG held in a temporary file and serves that file's bytes as an
 * InputStream. The constructor copies the item and shifts it so its bounds start at the origin. It
 * then draws the copy onto a bitmap the size of those bounds, compresses it into the temp file and
 * reopens that file for reading. read forwards to that stream, and close releases it and deletes
 * the temp file.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class JpegPageStream extends InputStream {

    final StreamOpener owner;

    /**
     * Stays -1 until a temp file exists, which tells close whether there is a file to delete.
     */
    private int tempHandle = -1;

    private InputStream jpegStream;

    public JpegPageStream(
        StreamOpener owner, GraphicsPath item, PrintDriver driver) {
        this.owner = owner;
        Bitmap bitmap = null;
        OutputStream output = null;
        this.tempHandle = -1;
        // The cast requires item to be a DrawState; the copy, not the item, is the one shifted and
        // drawn.
        GraphicsPath copy = new DrawState((DrawState)item);
        ClipBounds bounds = StreamOpener.buildSpec(item);
        // Bounds are truncated to whole pixels, e.g. a width of 100.7 gives 100.
        int width = (int)bounds.getWidth();
        int height = (int)bounds.getHeight();
        AffineMatrix transform;
        if (copy.getTransform() != null) {
            transform = copy.getTransform();
        } else {
            transform = new AffineMatrix();
        }

        // Move the item so that its bounds start at the bitmap origin
        transform.translate(-bounds.getLeft(), -bounds.getTop(), true);
        copy.applyTransform(transform);

        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            CanvasRenderer renderer = new CanvasRenderer(canvas, driver.getX(), null);
            canvas.drawColor(-1);
            renderer.drawItem(copy);
            this.tempHandle = TempFiles.createTemp();
            output = TempFiles.openOutput(this.tempHandle);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            this.jpegStream = TempFiles.openInput(this.tempHandle);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }

            IoUtil.closeQuietly(output);
            // When any step failed, the stream is still null, so close deletes the temp file if
            // one was created and every later read throws IOException.
            if (this.jpegStream == null) {
                this.close();
            }
        }
    }

    @Override
    public final int read() throws IOException {
        if (this.jpegStream == null) {
            throw new IOException("JPEG rendering of the item could not be created");
        }
        return this.jpegStream.read();
    }

    @Override
    public final void close() {
        IoUtil.closeQuietly(this.jpegStream);
        if (this.tempHandle != -1) {
            TempFiles.delete(this.tempHandle);
        }

    }
}
