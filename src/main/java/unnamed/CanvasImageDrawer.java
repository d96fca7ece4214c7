/*
 * Supplies the image drawer of a GraphicsContext with the canvas held by a CanvasContext.
 */
package unnamed;

import android.graphics.Canvas;

import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.CanvasContext;
import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.GraphicsContext;

public final class CanvasImageDrawer extends GraphicsContext.PrintImageDrawer {
    final CanvasContext context;
    public CanvasImageDrawer(CanvasContext canvasContext, GraphicsContext graphicsContext) {
        // The qualified super call makes graphicsContext the enclosing instance of this inner
        // drawer.
        graphicsContext.super();
        context = canvasContext;
    }
    @Override
    public final Canvas getCanvas() {
        // Reads the field on every call, so a canvas replaced in the context is seen.
        return context.canvas_;
    }
}
