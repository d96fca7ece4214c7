package com.syveza.skia;

/**
 * Text style the native Skia canvas sends to SkiaFacade (setTextStyles): bold flag, alignment
 * mode, horizontal scale and the skew used as italic angle. SkiaFacade keeps a pending and a
 * current one and rebuilds its font only when they differ.
 */
final class TextStyle {
    boolean flag;
    int mode;
    float scale = 1.0F;
    float extraSpacing;

    boolean isSameAs(TextStyle other) {
        return flag == other.flag && mode == other.mode
                && Float.compare(scale, other.scale) == 0
                && Float.compare(extraSpacing, other.extraSpacing) == 0;
    }

    void copyFrom(TextStyle other) {
        flag = other.flag;
        mode = other.mode;
        scale = other.scale;
        extraSpacing = other.extraSpacing;
    }
}
