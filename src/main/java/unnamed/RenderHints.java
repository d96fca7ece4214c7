package unnamed;

/**
 * How a page is to be drawn: the paper colour of the raster bands, and colour replacements. A
 * value of -1 means none: colorOverride (and color on the raster side) replaces white shapes,
 * colorMode other than -1 draws text in colorValue.
 */
public final class RenderHints {
    public int backgroundColor = 0xFFFFFFFF;
    public int colorOverride = -1;
    public int colorMode = -1;
    public int colorValue;
    public int color = -1;

    public RenderHints() {
    }
}
