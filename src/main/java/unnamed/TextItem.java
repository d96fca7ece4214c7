/*
 * Mutable text element holding a string, its font data, a position x and y, and optional
 * transform, outline, stroke and container. getWidth adds the font's advance for each code of the
 * text. transformOutline uses that width with the font's spacing and maximum Y to build a bounding
 * box, mapped through the combined transform when one exists. The copy constructor carries each
 * property over through the TextElement accessors.
 */
package unnamed;

public final class TextItem implements TextElement {
    /**
     * Written by setOffset, setSize and the copy constructor, and read back by getLineHeight and
     * getBaseline and as the box origin in transformOutline.
     */
    public float x;
    public float y;
    private StyleData font;
    private AffineMatrix transform;
    private TextStyle text;
    private PathNode outline;
    private StrokeStyle border;
    private ShapeContainer fill;
    private boolean visible;

    public TextItem() {
        super();
    }

    /**
     * setSize(getLineHeight, getBaseline) carries over the two coordinates, and
     * setBold(isUnderlined) carries over the boolean flag.
     */
    public TextItem(final TextElement original) {
        super();
        this.setShapeContainer(original.getShapeContainer());
        this.setNode(original.getNode());
        this.setStyle(original.getStyle());
        this.applyTransform(original.getTransform());
        this.setFont(original.getFont());
        this.setSize(original.getLineHeight(), original.getBaseline());
        this.setStroke(original.getStroke());
        this.setBold(original.isUnderlined());
    }

    @Override
	public final void setStyle(final StyleData font) {
        this.font = font;
    }

    @Override
	public final StyleData getStyle() {
        return this.font;
    }

    @Override
	public final void setFont(final TextStyle text) {
        this.text = text;
    }

    /**
     * Replaces the text with a new TextStyle built from the string, whereas setFont stores a given
     * TextStyle as it is.
     */
    @Override
	public final void setString(final String content) {
        this.text = new TextStyle(content);
    }

    @Override
	public final TextStyle getFont() {
        return this.text;
    }

    @Override
	public final void setOffset(final int x, final int y) {
        this.x = x;
        this.y = y;
    }

    @Override
	public final void setSize(final float width, final float height) {
        this.x = width;
        this.y = height;
    }

    @Override
	public final float getLineHeight() {
        return this.x;
    }

    @Override
	public final float getBaseline() {
        return this.y;
    }

    @Override
	public final PathNode getNode() {
        return this.outline;
    }

    @Override
	public final void setNode(final PathNode outline) {
        this.outline = outline;
    }

    @Override
	public final StrokeStyle getStroke() {
        return this.border;
    }

    @Override
	public final void setStroke(final StrokeStyle border) {
        this.border = border;
    }

    @Override
	public final void applyTransform(final AffineMatrix transform) {
        this.transform = transform;
    }

    @Override
	public final AffineMatrix getTransform() {
        return this.transform;
    }

    @Override
	public final void setShapeContainer(final ShapeContainer container) {
        this.fill = container;
    }

    @Override
	public final ShapeContainer getShapeContainer() {
        return this.fill;
    }

    @Override
	public final boolean isUnderlined() {
        return this.visible;
    }

    @Override
	public final void setBold(final boolean visible) {
        this.visible = visible;
    }

    /**
     * Copies a non-null argument and concatenates this item's own transform onto it. A null
     * argument means the item's transform is used alone, and when both are null the box stays
     * untransformed. Font and text must be set, because the method reads getWidth and the font
     * metrics.
     */
    @Override
	public final ClipBounds transformOutline(AffineMatrix transform) {
        AffineMatrix compound;

        if (transform != null) {
            if (this.transform != null) {
                compound = new AffineMatrix(transform);
                compound.concatenate(this.transform);
                transform = compound;
            }
        } else {
            transform = this.transform;
        }

        final ClipBounds box = new ClipBounds();
        final float minX = this.x;
        // The box runs from x to x plus the text width, and from y minus getSpacing to y plus
        // getMaxY. Example: x=10, y=100, spacing 8, maxY 3 and width 50 give corners (10, 92) and
        // (60, 103).
        final float minY = this.y - this.font.getSpacing();
        final float maxX = this.x + this.getWidth();
        final float maxY = this.y + this.font.getMaxY();
        final PathPoint point = new PathPoint();

        if (transform != null) {
            // All four corners are mapped because a rotation or skew can make any of them an
            // extreme of the result.
            final float[] vertices =
                {
                    minX,
                    minY,
                    maxX,
                    minY,
                    maxX,
                    maxY,
                    minX,
                    maxY
                };

            final float[] points = transform.transformCoords(vertices, 0, vertices.length);

            // i steps by 2 through the x,y pairs, while z counts the four corners.
            for (int i = 0, size = 4, z = 0; z < size; i += 2, z++) {
                point.set(points[i], points[i + 1]);
                box.include(point);
            }
        } else {
            // Without a transform, the two opposite corners are enough to fix the box.
            point.set(minX, minY);
            box.include(point);
            point.set(maxX, maxY);
            box.include(point);
        }

        return box;
    }

    @Override
	public final float getWidth() {
        // Sums getFloatAt over each code of the text. An empty text gives 0, and a null text or
        // font throws NullPointerException.
        final int size = this.text.length();
        float width = 0.0F;

        for (int i = 0; i < size; i++) {
            final int code = this.text.codeAt(i);

            width += this.font.getFloatAt(code);
        }

        return width;
    }
}
