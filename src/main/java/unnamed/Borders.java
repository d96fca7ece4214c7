package unnamed;

/**
 * The borders of a page, paragraph or table cell: one BorderSegment per side, indexed 0 top,
 * 1 left, 2 bottom, 3 right, 4 inside horizontal and 5 inside vertical (the order
 * BorderSegment.drawCell takes them in). A segment's width is in eighths of a point (Word's
 * border size) and getSize gives its thickness in twips. A locked side keeps its segment when a
 * neighbour's border is merged in.
 */
public class Borders {
    protected BorderSegment[] sides = new BorderSegment[6];
    protected boolean[] locked = new boolean[6];

    public Borders() {
        for (int i = 0; i < 6; i++) {
            this.sides[i] = new BorderSegment();
        }
    }

    public Borders(Borders other) {
        for (int i = 0; i < 6; i++) {
            this.sides[i] = other != null ? other.sides[i].copy() : new BorderSegment();
            this.locked[i] = other != null && other.locked[i];
        }
    }

    public Borders copy() {
        return new Borders(this);
    }

    public final BorderSegment segmentAt(int side) {
        return this.sides[side];
    }

    /** Takes a copy of the segment, so later changes to this side leave the given one as it is. */
    public final void setSegment(int side, BorderSegment segment) {
        this.sides[side] = segment != null ? segment.copy() : new BorderSegment();
    }

    /** Puts a segment taken from another border set in place; it is shared, not copied. */
    public final void putSegment(int side, BorderSegment segment) {
        this.sides[side] = segment != null ? segment : new BorderSegment();
    }

    public final void setBorder(int side, BorderSegment segment) {
        this.setSegment(side, segment);
    }

    public final void setSide(int side, BorderSegment segment) {
        this.setSegment(side, segment);
    }

    /** Sets the side's line type; -1 removes the border. */
    public final void setSide(int side, int type) {
        this.sides[side].type = type;
    }

    public final void setTypeAt(int side, int type) {
        this.sides[side].type = type;
    }

    public final void setBorderType(int side, int type) {
        this.sides[side].type = type;
    }

    public final void setStyle(int side, int type) {
        this.sides[side].type = type;
    }

    public final void setColor(int side, int color) {
        this.sides[side].color = color;
    }

    public final void setBorderColor(int side, int color) {
        this.sides[side].color = color;
    }

    public final void setShadow(int side, boolean shadowed) {
        this.sides[side].shadowed = shadowed;
    }

    public final int getBorderColor(int side) {
        return this.sides[side].color;
    }

    public final void setWidth(int side, double width) {
        this.sides[side].width = width;
    }

    public final void setWidth(int side, int width) {
        this.sides[side].width = width;
    }

    public final void setBorderWidth(int side, int width) {
        this.sides[side].width = width;
    }

    public final int typeAt(int side) {
        return this.sides[side].type;
    }

    public final int colorAt(int side) {
        return this.sides[side].color;
    }

    /** The width as given, -1 when not set. */
    public final double getRawWidth(int side) {
        return this.sides[side].width;
    }

    /** Thickness of the drawn border in twips; 0 for a side without a border. */
    public final double getWidth(int side) {
        return this.isNone(side) ? 0.0 : this.sides[side].getSize();
    }

    public final double widthAt(int side) {
        return this.getWidth(side);
    }

    /** The width as given, rounded; 0 or less when there is none. */
    public final int sideWidth(int side) {
        return this.isNone(side) ? 0 : (int) this.sides[side].width;
    }

    public final boolean hasWidthAt(int side) {
        return !this.isNone(side) && this.sides[side].width > 0.0;
    }

    public final boolean isEdgeSet(int side) {
        return BorderSegment.isSet(this.sides[side]);
    }

    /** True when the side draws nothing: no line type, type 0 (none) or 255 (nil). */
    public final boolean isNone(int side) {
        BorderSegment s = this.sides[side];
        return s.type <= 0 || s.type == 255;
    }

    public final boolean isLocked(int side) {
        return this.locked[side];
    }

    public final void lock(int side) {
        this.locked[side] = true;
    }

    public final void clearAt(int side) {
        this.sides[side] = new BorderSegment();
    }

    /** Both sides have the same line type, colour and width. */
    public final boolean sameSide(int side, Borders other, int otherSide) {
        return BorderSegment.sameStyle(this.sides[side], other.sides[otherSide]);
    }

    /** Side 'side' becomes a copy of the other set's side 'otherSide'. */
    public final void copyFrom(int side, Borders other, int otherSide) {
        this.sides[side] = other.sides[otherSide].copy();
    }

    public final void copySide(int side, Borders other, int otherSide) {
        this.copyFrom(side, other, otherSide);
    }

    /**
     * Draws the borders of the rectangle (x, y, width, height) with the fill colour, background
     * colour and shading pattern given (-1: none) on out.
     */
    public final void draw(double x, double y, double width, double height, int color, int bgColor, int shade,
                           GraphicsOutput out, double step) {
        BorderSegment.drawCell(x, y, width, height, this.sides[0], this.sides[1], this.sides[2], this.sides[3],
                this.sides[4], this.sides[5], color, bgColor, shade, out, step);
    }
}
