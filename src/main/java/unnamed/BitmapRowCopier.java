/*
 * Draws a source bitmap through a matrix into a mapped byte buffer one output row at a time, so
 * only a single-row bitmap is held. doProc keeps one canvas with a fixed translation by the
 * negated origin. For each row it saves the canvas, shifts it up by dy, applies the matrix, draws,
 * restores, and appends the row's pixels.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import java.nio.ByteBuffer;

import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.Util;

public final class BitmapRowCopier implements Util.ProcWithMappedByteBuffer {
    private final int width;
    private final Bitmap srcBitmap;
    private final RectF origin;
    private final int height;
    private final Matrix matrix;
    private final Rect srcRect;
    private final RectF dstRect;
    private final Paint paint;
    
    public BitmapRowCopier(int width, Bitmap srcBitmap, RectF origin, int height, Matrix matrix, Rect srcRect, RectF dstRect, Paint paint) {
        this.width = width;
        this.srcBitmap = srcBitmap;
        this.origin = origin;
        this.height = height;
        this.matrix = matrix;
        this.srcRect = srcRect;
        this.dstRect = dstRect;
        this.paint = paint;
    }
    
    @Override
    public final boolean doProc(ByteBuffer buf) {
        int dy = 0;
        // The row bitmap takes the source's config, so buf must hold width*height pixels in that
        // layout.
        Bitmap theBitmap = Bitmap.createBitmap(this.width, 1, this.srcBitmap.getConfig());
        if (theBitmap == null) {
            Log.e("PrintUtil.BitmapUtil", "Bitmap.createBitmap() failed.");
        }
        else {
            int bh = theBitmap.getHeight();
            Canvas canvas = new Canvas(theBitmap);
            canvas.translate(-this.origin.left, -this.origin.top);
            while (dy < this.height) {
                canvas.drawARGB(0xFF, 0xFF, 0xFF, 0xFF);
                canvas.save();
                canvas.translate(0, -dy);
                canvas.concat(this.matrix);
                canvas.drawBitmap(this.srcBitmap, this.srcRect, this.dstRect, this.paint);
                canvas.restore();
                // copyPixelsToBuffer advances buf's position, so rows are appended in order;
                // height 3 yields three rows back to back.
                theBitmap.copyPixelsToBuffer(buf);
                // bh is 1 here, so dy counts rows.
                dy += bh;
            }
            theBitmap.recycle();
            return true;
        }
        // Reached only when creation failed, with dy still 0, so the result is false.
        return dy != 0;
    }
}
