/*
 * Builds a Paint for a renderer, using the renderer's flags unless others are given. Its color
 * filter turns colors grey in TO_GREYSCALE mode and then applies an optional extra color matrix.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public final class ColorFilterPaint extends Paint {
    final CanvasPathRenderer owner;

    public ColorFilterPaint(CanvasPathRenderer owner) {
        this(owner, owner.paintFlags, null);
    }

    public ColorFilterPaint(CanvasPathRenderer owner, ColorMatrix2 cm) {
        this(owner, owner.paintFlags, cm);
    }

    public ColorFilterPaint(CanvasPathRenderer owner, int flags, ColorMatrix2 cm) {
        super(flags);
        this.owner = owner;
        // No filter is set when neither applies; postConcat applies cm after the greyscale step.
        if (this.owner.colorMode == RenderColorMode.TO_GREYSCALE || cm != null) {
            ColorMatrix mat = new ColorMatrix();
            if (owner.colorMode == RenderColorMode.TO_GREYSCALE) {
                mat.setSaturation(0);
            }
            if (cm != null) {
                ColorMatrix mt = new ColorMatrix(cm.getArray());
                mat.postConcat(mt);
            }
            ColorFilter cf = new ColorMatrixColorFilter(mat);
            this.setColorFilter(cf);
        }
    }

}
