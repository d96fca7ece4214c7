/*
 * Draws an image with two optional overlays: a translucent black wash when the page is marked as
 * not to be printed, and a 5 px outline when it is highlighted. Turning color mode off applies a
 * shared saturation-zero filter, which renders the image in grayscale. The two flag setters only
 * store values, so the new look appears on the next draw.
 */
package com.syveza.printPreview.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PictureView extends ImageView {
    private static final String TAG = PictureView.class.getCanonicalName();
    private boolean highlighted;
    private boolean willBePrinted = true;

    private static Paint whitePaint = new Paint();
    private static Paint highlightPaint = new Paint();
    private static final ColorMatrixColorFilter grayscaleFilter;

    static {
        whitePaint.setColor(0xFFFFFFFF);

        highlightPaint.setColor(0xFF44CCFF);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(5f);

        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        grayscaleFilter = new ColorMatrixColorFilter(cm);
    }

    public PictureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Lets the view's bounds follow the image's aspect ratio; the max width and height set by
        // PreviewPageView depend on this being on.
        setAdjustViewBounds(true);
    }

    public PictureView(Context context) {
        this(context, null, 0);
    }

    public PictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!willBePrinted) {
            // Alpha 0x88 leaves the page visible but darkened.
            canvas.drawColor(0x88000000);
        }
        if (highlighted) {
            // Drawn after super.onDraw so the outline lies over the image.
            canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), highlightPaint);
        }
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setWillBePrinted(boolean willBePrinted) {
        this.willBePrinted = willBePrinted;
    }

    public void setColorMode(boolean colorMode) {
        setColorFilter(colorMode ? null : grayscaleFilter);
    }

}
