package unnamed;

import java.util.Vector;

/**
 * A rectangle the layout places content in or flows text around: a text frame, a drawing's
 * anchor, or the header/footer area of a page. position is its top-left corner and extent its
 * size (twips); left, top, right and bottom are its inner margins. A floating box (any wrap
 * other than INLINE) takes part in the layout through its ShapeLayoutItem.
 */
public class Box {
    public PrecisePoint position = new PrecisePoint(0.0, 0.0);
    public PrecisePoint origin = new PrecisePoint(0.0, 0.0);
    public PrecisePoint bounds = new PrecisePoint(0.0, 0.0);
    public PrecisePoint minCorner;
    public PrecisePoint maxCorner;
    public FloatDimension extent = new FloatDimension();
    public int left;
    public int top;
    public int right;
    public int bottom;
    /** Horizontal offset given for the box, -1 while not set. */
    public int x = -1;
    /** Page (completed pages before it) the box is placed on. */
    public int w;
    public int level;
    public int state;
    public int placementState;
    public int renderMode;
    public int kind;
    public int boxId;
    public int anchorType;
    /** 1 when the horizontal / vertical position is relative to the text (column, paragraph). */
    public int anchorX;
    public int anchorY;
    public int relX;
    public int relY;
    public int layoutType;
    public int layoutFlag;
    public int anchorRef = -1;
    public int distanceLeft;
    public int distanceTop;
    public int wrapLeft;
    public int wrapTop;
    public double lineOffset;
    public float[] pathX;
    public float[] pathY;
    public TextWrapMode wrapType = TextWrapMode.INLINE;
    public boolean active;
    public boolean displaced;
    public boolean locked;
    public boolean groupRedraw;
    public boolean hasOverflow;
    public boolean wrapFlag;
    public boolean wraps = true;
    /** The box was drawn on the current page. */
    public boolean printed;
    private boolean boundsPending;
    /** Set while floats without a position are placed at the start of a page. */
    public boolean visited;
    /** The drawing group or shape handler the box belongs to. */
    public Object owner;
    /** The drawing object shown in the box, if any. */
    public OfficeShape frame;
    /** Wrap of a floating picture as read from the document: kind, side, inline, behind text. */
    public int wrapKind;
    public int wrapSide;
    public boolean inline;
    public boolean behindText;
    /** The box holds a picture (.doc inline picture). */
    public boolean hasBlip;
    /** Frames the position counts from (VmlStyle.REFERENCE_ codes); -1 while none was read. */
    public int horizontalRelative = -1;
    public int verticalRelative = -1;
    private ShapeLayoutItem item;
    /** Origin y added to position.y by the last placeFrom of a text-relative box. */
    private double placedOriginY;

    public Box() {
    }

    /** Moves the box's left edge (what getLeft reads; setRight counts from it). */
    public final void setLeft(int left) {
        this.position.x = left;
    }

    public final void setTop(int top) {
        this.position.y = top;
    }

    /** The item that stands for this box in the layout's lists. */
    public final ShapeLayoutItem getItem() {
        if (this.item == null) {
            this.item = new ShapeLayoutItem(this);
        }
        return this.item;
    }

    public final void addTo(Vector items) {
        ShapeLayoutItem entry = this.getItem();
        if (!items.contains(entry)) {
            items.addElement(entry);
        }
    }

    public final boolean removeFrom(Vector items) {
        return items.removeElement(this.getItem());
    }

    /** Below 0 when the box is on an earlier page than the given one, above 0 on a later one. */
    public final int comparePage(int page) {
        return Integer.compare(this.w, page);
    }

    /** Makes the box ready to be drawn again (a table draws its drawings on every page part). */
    public final void prepare(FlowLayout layout, boolean redraw) {
        this.groupRedraw = redraw;
        this.printed = false;
    }

    public final TextWrapMode getWrap() {
        return this.wrapType;
    }

    public final TextWrapMode getWrapType() {
        return this.wrapType;
    }

    public final boolean isHorizontalRelative() {
        return this.anchorX != 0;
    }

    public final boolean isVerticalRelative() {
        return this.anchorY != 0;
    }

    public final double getWidth() {
        return this.extent.width;
    }

    public final double getHeight() {
        return this.extent.height;
    }

    /** The box moved since its bounds were last worked out. */
    public final boolean hasPendingBounds() {
        return this.boundsPending;
    }

    public final void computeBounds() {
        this.bounds = this.position.copy();
        this.boundsPending = false;
    }

    /** Width inside the inner margins. */
    public final double getContentWidth() {
        return this.extent.width - this.left - this.right;
    }

    /** Height the box takes in the text, wrap distance included. */
    public final double getExtent() {
        return this.extent.height + 2 * this.distanceTop;
    }

    public final OfficeShape getDrawObject() {
        return this.frame;
    }

    public final int getLeft(int level) {
        return (int) this.position.x;
    }

    public final int getTop(int level) {
        return (int) this.position.y;
    }

    public final int getRight(int level) {
        return (int) (this.position.x + this.extent.width);
    }

    public final int getBottom(int level) {
        return (int) (this.position.y + this.extent.height);
    }

    public final int readLeft(int level) {
        return this.getLeft(level);
    }

    public final int readTop(int level) {
        return this.getTop(level);
    }

    public final int extentX(int level) {
        return (int) this.extent.width;
    }

    public final int extentY(int level) {
        return (int) this.extent.height;
    }

    public final int insetX(int level) {
        return this.right;
    }

    public final int insetY(int level) {
        return this.bottom;
    }

    public final void setOriginX(int x) {
        this.position.x = x;
    }

    public final void setOriginY(int y) {
        this.position.y = y;
    }

    public final void setWidth(int width) {
        this.extent.width = width;
    }

    public final void setHeight(int height) {
        this.extent.height = height;
    }

    public final void setRight(int rightEdge) {
        this.extent.width = (float) (rightEdge - this.position.x);
    }

    public final void setBottom(int bottomEdge) {
        this.extent.height = (float) (bottomEdge - this.position.y);
    }

    /** EMU (914400 an inch) to twips (1440 an inch). */
    public final int convertX(int emu) {
        return emu / 635;
    }

    public final int convertY(int emu) {
        return emu / 635;
    }

    /** Starts collecting the extent of the box's content. */
    public final void prepare() {
        this.minCorner = new PrecisePoint(Double.MAX_VALUE, Double.MAX_VALUE);
        this.maxCorner = new PrecisePoint(-Double.MAX_VALUE, -Double.MAX_VALUE);
    }

    /** A box without a size of its own takes the extent collected from its content. */
    public final void finishLayout() {
        if (this.minCorner != null && this.maxCorner != null && this.maxCorner.x >= this.minCorner.x
                && this.maxCorner.y >= this.minCorner.y) {
            if (this.extent.width <= 0.0F) {
                this.extent.width = (float) (this.maxCorner.x - this.minCorner.x);
            }
            if (this.extent.height <= 0.0F) {
                this.extent.height = (float) (this.maxCorner.y - this.minCorner.y);
            }
        }
    }

    /**
     * Where the box goes for content starting at origin: a position relative to the text is
     * offset from origin, one relative to the page stays where it is. The box's page is the
     * current one.
     */
    public final PrecisePoint placeFrom(PrecisePoint origin, FlowLayout layout) {
        PrecisePoint placed = new PrecisePoint(this.position.x, this.position.y);
        if (this.isHorizontalRelative()) {
            placed.x = origin.x + (this.x == -1 ? 0 : this.x);
        }
        if (this.isVerticalRelative()) {
            placed.y = origin.y + (this.position.y - this.placedOriginY);
            this.placedOriginY = origin.y;
        }
        this.position = placed.copy();
        this.w = layout.context.completedPages;
        this.boundsPending = true;
        return placed;
    }

    public final void moveTo(PrecisePoint target, FlowLayout layout) {
        this.position = target.copy();
        this.bounds = target.copy();
        this.w = layout.context.completedPages;
        this.boundsPending = false;
    }

    /**
     * Maps a rectangle given in the coordinates of the box's content (between minCorner and
     * maxCorner) onto the box; the four methods give its four edges.
     */
    public final int mapLeft(int l, int t, int r, int b) {
        return (int) (this.position.x + (l - this.minX()) * this.scaleX());
    }

    public final int mapTop(int l, int t, int r, int b) {
        return (int) (this.position.y + (t - this.minY()) * this.scaleY());
    }

    public final int mapRight(int l, int t, int r, int b) {
        return (int) (this.position.x + (r - this.minX()) * this.scaleX());
    }

    public final int mapBottom(int l, int t, int r, int b) {
        return (int) (this.position.y + (b - this.minY()) * this.scaleY());
    }

    private double minX() {
        return this.minCorner != null && this.minCorner.x != Double.MAX_VALUE ? this.minCorner.x : 0.0;
    }

    private double minY() {
        return this.minCorner != null && this.minCorner.y != Double.MAX_VALUE ? this.minCorner.y : 0.0;
    }

    private double scaleX() {
        double span = this.maxCorner != null ? this.maxCorner.x - this.minX() : 0.0;
        return span > 0.0 && this.extent.width > 0.0F ? this.extent.width / span : 1.0;
    }

    private double scaleY() {
        double span = this.maxCorner != null ? this.maxCorner.y - this.minY() : 0.0;
        return span > 0.0 && this.extent.height > 0.0F ? this.extent.height / span : 1.0;
    }

    /** Draws the box's drawing on the page, moved by (dx, dy). */
    public final void draw(FlowLayout layout, double dx, double dy) {
        if (this.owner instanceof ShapeHandler) {
            boolean moved = dx != 0.0 || dy != 0.0;
            if (moved) {
                FlowLayout.drawTarget.gsave();
                FlowLayout.drawTarget.translate(dx, dy);
            }
            ((ShapeHandler) this.owner).process(layout, this.groupRedraw);
            if (moved) {
                FlowLayout.drawTarget.grestore();
            }
        }
    }
}
