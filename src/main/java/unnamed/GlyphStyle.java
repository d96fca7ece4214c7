package unnamed;

/**
 * The look shared by the glyphs of a text run: the font, the size in device pixels (pointSize),
 * the glyph matrix (x100, y down), flags (0x10 fill, 0x20 stroke), fill and stroke colours, the
 * stroke width (fontSize) and rotation (0, 90, 180, 270, or 45 for any other angle). plain marks
 * a font drawn with system glyphs. font is the font's name and pitch.
 */
public final class GlyphStyle {
    public final FontSource source;
    public final FontSource font;
    public int pointSize;
    public int flags;
    public int[] matrix;
    public int color;
    public int fallbackColor;
    public float fontSize;
    public boolean plain;
    public int rotation;

    GlyphStyle(FontSource source, int pointSize, int flags, int[] matrix, int color, int fallbackColor, float fontSize,
            int rotation) {
        this.source = source;
        this.font = source;
        this.pointSize = pointSize;
        this.flags = flags;
        this.matrix = matrix;
        this.color = color;
        this.fallbackColor = fallbackColor;
        this.fontSize = fontSize;
        this.rotation = rotation;
        this.plain = source.getMode() == 4;
    }
}
