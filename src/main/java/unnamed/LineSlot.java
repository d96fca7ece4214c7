package unnamed;

/**
 * One line that a TextBlock offers to LineFlow: the block's items from first up to (not
 * including) end, set leading units in from the flow's left edge, with its height above the
 * baseline (topOffset) and below it (depth), and the ascent and descent of its font
 * (leftExtent, rightExtent) that proportional line spacing shares out. The flow places it at
 * (xOffset, yOffset) and marks it overflowed when it did not fit the box.
 */
public final class LineSlot {
    final int first;
    final int end;
    final int leading;
    final int width;
    private final int topOffset;
    private final int depth;
    private final int leftExtent;
    private final int rightExtent;
    private int xOffset;
    private int yOffset;
    private boolean overflow;

    LineSlot(int first, int end, int leading, int width, int topOffset, int depth, int leftExtent, int rightExtent) {
        this.first = first;
        this.end = end;
        this.leading = leading;
        this.width = width;
        this.topOffset = topOffset;
        this.depth = depth;
        this.leftExtent = leftExtent;
        this.rightExtent = rightExtent;
    }

    /** True when no item fits the room offered. */
    public final boolean isEmpty() {
        return end <= first;
    }

    public final int getTopOffset() {
        return topOffset;
    }

    public final int getDepth() {
        return depth;
    }

    public final int getLeftExtent() {
        return leftExtent;
    }

    public final int getRightExtent() {
        return rightExtent;
    }

    public final int getHeight() {
        return topOffset + depth;
    }

    public final int getXOffset() {
        return xOffset;
    }

    public final void setXOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public final int getYOffset() {
        return yOffset;
    }

    public final void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    public final boolean isOverflow() {
        return overflow;
    }

    public final void setOverflow(boolean overflow) {
        this.overflow = overflow;
    }
}
