package unnamed;

import java.util.Vector;

/**
 * An image on the page. bounds is the device area it covers; posX/posY is where its top-left
 * sample lands and crop the device vectors of its width and height (x100, as the CTM) for
 * transforms other than plain turns. status bit 1 marks a failed decode. alternates are the
 * items that stand for it where it can't be drawn as it is (its soft mask). For a Type 3 glyph,
 * color, offsetX/offsetY (glyph units) and scale (x100) place the bitmap.
 */
public final class BitmapElement extends CachedItem {

    public PdfImage imageData;
    public float posX;
    public float posY;
    public float[] crop;
    public int status;
    public ImageFilter filter;
    public int color;
    public int offsetX;
    public int offsetY;
    public float[] scale;
    private final Vector alternates;
    private Dimensions dimensions;

    BitmapElement(Bounds bounds, float x, float y, PdfImage imageData, int[] ctm, Bounds clipRect, GlyphPath[] clipPaths,
            Vector alternates) {
        super(bounds, clipRect, clipPaths);
        this.posX = x;
        this.posY = y;
        this.imageData = imageData;
        this.filter = imageData != null ? imageData.getFilter() : null;
        this.crop = new float[] {ctm[0], ctm[1], -ctm[2], -ctm[3]};
        this.scale = new float[] {ctm[0], ctm[1], ctm[2], ctm[3]};
        this.alternates = alternates;
    }

    @Override
    public void accept(DisplayListVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    int getSize() {
        return 96 + (imageData != null ? imageData.getSize() : 0);
    }

    @Override
    int colorOf() {
        return color;
    }

    @Override
    void dispose() {
        if (imageData != null) {
            imageData.release();
        }
        if (alternates != null) {
            for (Object alternate : alternates) {
                ((CachedItem) alternate).dispose();
            }
        }
    }

    /** The size in samples the image is drawn at, once merged images changed it; else null. */
    public Dimensions getDimensions() {
        return dimensions;
    }

    final void updateSize(int width, int height) {
        dimensions = new Dimensions(width, height);
    }

    public BitmapElement getAlternate() {
        return alternates == null || alternates.isEmpty() ? null : (BitmapElement) alternates.firstElement();
    }
}
