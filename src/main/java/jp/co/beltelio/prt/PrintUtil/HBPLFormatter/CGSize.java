/*
 * Mutable float width/height pair with helpers that swap axes and test orientation and
 * containment. Other helpers scale one size's aspect ratio against a bounding size. The fit
 * helpers divide by an aspect dimension, so a zero there yields Infinity or NaN rather than an
 * exception.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import android.graphics.Bitmap;

public class CGSize {

    public static CGSize Make(float width, float height) {
        return new CGSize(width,height);
    }
    private CGSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
    public CGSize(CGSize s) {
        this.width = s.width;
        this.height = s.height;
    }
    public CGSize(Bitmap bmp) {
        this.width = bmp.getWidth();
        this.height = bmp.getHeight();
    }

    public static CGSize MakeRotate90Degree(CGSize size) {
        return new CGSize(size.height,size.width);
    }

    /**
     * Return a maximum size of {@code aspect} fill in {@code size} while keeping aspect ratio.
     */
    public static CGSize MakeInnerFit(CGSize aspect,CGSize size) {
        final float  fnhx = size.width;
        CGSize rect;
        // Tries the full bounding width first and falls back to the bounding height when that is
        // too tall; aspect 4x3 in 100x50 gives height 75, over 50, so the result is 66.67x50.
        float  fnhy = fnhx*aspect.height/aspect.width;
        if (fnhy > size.height) {
            fnhy = size.height;
            rect = CGSize.Make(fnhy*aspect.width/aspect.height,fnhy);
        } else {
            rect = CGSize.Make(fnhx,fnhy);
        }
        return rect;
    }

    /**
     * Return a size of {@code aspect} that fits in {@code size} when {@code comprise}
     * is true, or covers {@code size} otherwise, while keeping aspect ratio.
     */
    public static CGSize MakeMaxFit(CGSize aspect,CGSize size,boolean comprise) {
        final float  fnhx = size.height*aspect.width/aspect.height;
        CGSize rect;
        // With comprise true the height-based width is kept unless it exceeds the bounding width,
        // with false unless it falls short; aspect 4x3 in 100x50 gives 66.67x50 for true and
        // 100x75 for false.
        if (comprise ? !(fnhx > size.width) : !(fnhx < size.width)) {
            rect = CGSize.Make(fnhx,size.height);
        } else {
            rect = CGSize.Make(size.width,size.width*aspect.height/aspect.width);
        }
        return rect;
    }

    public static boolean isPortrait(CGSize size) {
        // Squares count as portrait.
        return (size.width <= size.height);
    }
    public boolean isPortrait() {
        return (width <= height);
    }
    public static boolean comprisable(CGSize a,CGSize b) {
        return (a.width>=b.width && a.height>=b.height);
    }

    public float width;
    public float height;

    public static final CGSize Zero = new CGSize(0,0);

    @Override
    public String toString() {
        return String.format("(%f,%f)", width,height);
    }
}
