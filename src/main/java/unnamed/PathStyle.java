package unnamed;

/**
 * Path styles the native Skia canvas sends to SkiaFacade (setPathStyles, setupGradient,
 * setBitmapShader). The fields keep the names SkiaFacade reads: tileMode selects fill and stroke,
 * flags holds the cap, colorOp the join, scale the miter limit, alpha the stroke width, extra the
 * gradient spread, and shaderType the temp id of the shader bitmap (-1 for none) with its x and y
 * tile modes.
 */
public final class PathStyle {
    public int tileMode;
    public int flags;
    public int colorOp;
    public float scale;
    public float alpha;
    public int extra;
    public int shaderType = -1;
    public int shaderX;
    public int shaderY;

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public void setBitmapShader(int bitmap, int xTileMode, int yTileMode) {
        this.shaderType = bitmap;
        this.shaderX = xTileMode;
        this.shaderY = yTileMode;
    }
}
