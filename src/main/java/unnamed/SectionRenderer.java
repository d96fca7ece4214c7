/*
 * Lays out and draws a bordered content frame described by a BoxFrameSource, to which most queries
 * are handed on. measureCell must run first: it sizes the frame, places the content box inside the
 * border and padding, lays out the items and, without a fixed height, shrinks the frame to the
 * content. setOffset then moves it once to its final position, and render draws the border and the
 * content. The size reported by getWidth and getHeight includes the border gap.
 */
package unnamed;

public final class SectionRenderer implements BoxFrame {
    private final BoxFrameSource source;
    /**
     * Border width at the page resolution, or 0 without a border; set by measureCell and used by
     * setOffset and render.
     */
    int gap;
    private final LineLayout contentBox;
    private IntDimension origin;
    private final IntDimension cellSize;
    private final Measure widthMargins;
    private final Measure heightMargins;
    private final BoxF bounds;
    /**
     * Set by the first setOffset call; later calls are ignored.
     */
    private boolean offsetApplied;

    public SectionRenderer(final BoxFrameSource source) {
        this.source = source;
        this.contentBox = new LineLayout();
        this.origin = new IntDimension(0, 0);
        this.cellSize = new IntDimension(0, 0);
        this.widthMargins = Measure.of(0, (byte)10);
        this.heightMargins = Measure.of(0, (byte)10);
        this.bounds = new BoxF();
    }

    public final void measureCell(final PageRenderer pageRenderer) throws DocumentException {
        this.gap = (this.hasBorder() ? this.getBorderWidth().get(pageRenderer.resolution) : 0);
        this.cellSize.width = this.source.getWidth(pageRenderer);
        // Without a fixed height the page height is the upper bound until the content is measured.
        this.cellSize.height = (int)(this.hasFixedHeight() ? this.source.getHeight(pageRenderer) : pageRenderer.pageSize.height);
        this.widthMargins.set(this.cellSize.width + this.gap, (byte)10);
        this.heightMargins.set(this.cellSize.height + this.gap, (byte)10);
        final int paddingLeft = this.getPaddingLeft().get(pageRenderer.resolution);
        final int paddingRight = this.getPaddingRight().get(pageRenderer.resolution);
        final int paddingTop = this.getPaddingTop().get(pageRenderer.resolution);
        final int paddingBottom = this.getPaddingBottom().get(pageRenderer.resolution);
        // The inner size excludes both paddings and the gap, and content starts half the gap
        // inside the origin, cut to an integer after adding 0.5: gap 4 gives (4 + 0.5) / 2 = 2.25,
        // so 2.
        final int innerWidth = this.cellSize.width - paddingRight - paddingLeft - this.gap;
        final int innerHeight = this.cellSize.height - paddingTop - paddingBottom - this.gap;
        final int halfGap = (int)((this.gap + 0.5f) / 2.0f);
        final int x = paddingLeft + this.origin.width + halfGap;
        final int y = halfGap + (this.origin.height + paddingTop);
        this.contentBox.startLine(x, y, innerWidth, innerHeight, this.hasFixedHeight(), true);
        this.bounds.x = x;
        this.bounds.y = y;
        this.bounds.width = innerWidth;
        this.bounds.height = innerHeight;
        this.contentBox.layoutItems();
        if (!this.hasFixedHeight()) {
            // without a fixed height the frame shrinks to its content
            final int min = Math.min(this.contentBox.getUsedHeight(), this.contentBox.getHeight());
            // The used height is capped by the box height: page height 1000, paddings 10 and 10
            // and gap 4 give inner height 976, and a used height of 300 then gives bounds height
            // 300, cell height 324 and heightMargins 328.
            this.bounds.height = min;
            this.cellSize.height = min + paddingTop + paddingBottom + this.gap;
            this.heightMargins.set(this.cellSize.height + this.gap, (byte)10);
        }
    }

    @Override
    public final void render(final GraphicsFactory graphicsFactory, final PrintPage printPage) throws PrinterFault, DocumentException {
        ShapeContainer group = null;
        if (this.bounds != null) {
            group = graphicsFactory.createGroupFromCurve(new BoxF(this.bounds));
        }
        if (this.source.hasBorder()) {
            printPage.setPath(graphicsFactory.createEllipsePath(this.origin.width, this.origin.height, this.cellSize.width, this.cellSize.height, this.gap, this.source.getBorderColor()));
        }
        this.contentBox.render(graphicsFactory, printPage, group);
    }

    public final void addContent(final LayoutItem item) {
        this.contentBox.addItem(item);
    }

    @Override
    public final IntRect getBounds(final PageRenderer pageRenderer, final IntDimension intDimension) {
        return this.source.getBounds(pageRenderer, intDimension);
    }

    @Override
    public final PageMargins getInsets(final int resolution) {
        final PageMargins pageMargins = new PageMargins();
        // Every side gets half the border width, with 0.5 added before the integer cut: width 5
        // gives 2 and width 6 gives 3.
        final int inset = (int)(((this.hasBorder() ? this.getBorderWidth().get(resolution) : 0) + 0.5f) / 2.0f);
        pageMargins.left = inset;
        pageMargins.right = inset;
        pageMargins.top = inset;
        pageMargins.bottom = inset;
        return pageMargins;
    }

    @Override
    public final boolean isInline() {
        return this.source.isInline();
    }

    @Override
    public final boolean isAnchored() {
        return this.source.isAnchored();
    }

    @Override
    public final int getHeight(final PageRenderer pageRenderer) {
        return this.heightMargins.get(pageRenderer.resolution);
    }

    @Override
    public final int getWidth(final PageRenderer pageRenderer) {
        return this.widthMargins.get(pageRenderer.resolution);
    }

    @Override
    public final boolean hasFixedHeight() {
        return this.source.hasFixedHeight();
    }

    @Override
    public final boolean isBorderInset() {
        return this.source.isBorderInset();
    }

    @Override
    public final void setOffset(final IntDimension origin) {
        if (!this.offsetApplied) {
            this.offsetApplied = true;
            this.origin = origin;
            if (this.isBorderInset()) {
                final IntDimension origin2 = this.origin;
                origin2.width += (this.gap + 0.5f) / 2.0f;
            }
            this.contentBox.offset(origin.width, origin.height);
            this.bounds.x = this.contentBox.getXOffset();
            this.bounds.y = this.contentBox.getYOffset();
        }
    }

    @Override
    public final boolean hasBorder() {
        return this.source.hasBorder();
    }

    @Override
    public final int getBorderColor() {
        return this.source.getBorderColor();
    }

    @Override
    public final Measure getBorderWidth() {
        return this.source.getBorderWidth();
    }

    @Override
    public final Measure getPaddingBottom() {
        return this.source.getPaddingBottom();
    }

    @Override
    public final Measure getPaddingLeft() {
        return this.source.getPaddingLeft();
    }

    @Override
    public final Measure getPaddingRight() {
        return this.source.getPaddingRight();
    }

    @Override
    public final Measure getPaddingTop() {
        return this.source.getPaddingTop();
    }

    @Override
    public final float getDistanceLeft() {
        return this.source.getDistanceLeft();
    }

    @Override
    public final float getDistanceRight() {
        return this.source.getDistanceRight();
    }

    @Override
    public final float getDistanceTop() {
        return this.source.getDistanceTop();
    }

    @Override
    public final float getDistanceBottom() {
        return this.source.getDistanceBottom();
    }
}
