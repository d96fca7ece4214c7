package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * What the Canvas renderers of the display list (ShapeRenderer) share: an item's transparency
 * effect on the paint, and the conversions of page bounds and decoded images to the Canvas' types.
 * Page bounds go to the device by the context's zoom and offset.
 */
public abstract class BaseRenderer {

    /**
     * The transfer modes of the PDF blend modes (RenderState.BLEND_MODES order) that the Canvas
     * has; null draws source over, as Normal.
     */
    private static final PorterDuff.Mode[] BLEND_MODES = {null, PorterDuff.Mode.MULTIPLY, PorterDuff.Mode.SCREEN,
        PorterDuff.Mode.OVERLAY, PorterDuff.Mode.DARKEN, PorterDuff.Mode.LIGHTEN};

    protected BaseRenderer() {
    }

    /** Sets the item's blend mode on the paint (the shared paint is reset for every shape). */
    protected static void applyPaint(PathElement p, Paint paint, RenderContext ctx) {
        int mode = p.blendMode;
        paint.setXfermode(mode > 0 && mode < BLEND_MODES.length ? new PorterDuffXfermode(BLEND_MODES[mode]) : null);
    }

    protected static RectF toRectF(Bounds b) {
        return new RectF(b.x, b.y, b.x + b.width, b.y + b.height);
    }

    /** The bounds in device pixels of the context's canvas. */
    protected static RectF deviceRect(Bounds b, RenderContext ctx) {
        float scale = (float) ctx.zoomNumerator / ctx.zoomDenominator;
        return new RectF(b.x * scale + ctx.offsetX, b.y * scale + ctx.offsetY, (b.x + b.width) * scale + ctx.offsetX,
            (b.y + b.height) * scale + ctx.offsetY);
    }

    /** The decoded image as an ARGB bitmap, or null when it holds none. */
    protected static Bitmap toBitmap(PdfImage image) {
        return GraphicsUtils.toBitmap(image.getBitmap());
    }
}
