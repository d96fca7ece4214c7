package unnamed;

/**
 * The style metrics of a font: the weights of its four styles, its stretch, its bounding box as
 * x0, y0, x1, y1, and its classification. DriverFontList copies them from a substitute font to a
 * font that has none.
 */
public final class FontStyleMetrics {
    public final short regularWeight;
    public final short boldWeight;
    public final short italicWeight;
    public final short boldItalicWeight;
    public final short stretch;
    public final float[] boundingBox;
    public final boolean fixedPitch;
    public final boolean serif;
    public final boolean symbolic;
    public final boolean embedded;
    public final int familyClass;
    public final int flags;

    public FontStyleMetrics(short regularWeight, short boldWeight, short italicWeight, short boldItalicWeight,
            short stretch, float[] boundingBox, boolean fixedPitch, boolean serif, boolean symbolic, boolean embedded,
            int familyClass, int flags) {
        this.regularWeight = regularWeight;
        this.boldWeight = boldWeight;
        this.italicWeight = italicWeight;
        this.boldItalicWeight = boldItalicWeight;
        this.stretch = stretch;
        this.boundingBox = boundingBox;
        this.fixedPitch = fixedPitch;
        this.serif = serif;
        this.symbolic = symbolic;
        this.embedded = embedded;
        this.familyClass = familyClass;
        this.flags = flags;
    }
}
