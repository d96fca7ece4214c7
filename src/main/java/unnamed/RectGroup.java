package unnamed;

import java.util.ArrayList;

/**
 * The floats (IntRect) that a line meets, with their joint bounds once computeBounds has run.
 */
public final class RectGroup {
    private final ArrayList rects = new ArrayList();
    private int left;
    private int right;
    private int top;
    private int bottom;

    public final void add(IntRect rect) {
        rects.add(rect);
    }

    public final int size() {
        return rects.size();
    }

    public final IntRect get(int index) {
        return (IntRect) rects.get(index);
    }

    public final void computeBounds() {
        left = Integer.MAX_VALUE;
        top = Integer.MAX_VALUE;
        right = Integer.MIN_VALUE;
        bottom = Integer.MIN_VALUE;
        for (int i = 0; i < rects.size(); i++) {
            IntRect r = get(i);
            left = Math.min(left, r.xOffset);
            top = Math.min(top, r.yOffset);
            right = Math.max(right, r.xOffset + r.width);
            bottom = Math.max(bottom, r.yOffset + r.height);
        }
    }

    /** Moves the floats (and the bounds) horizontally, e.g. into line coordinates. */
    public final void offsetX(int dx) {
        for (int i = 0; i < rects.size(); i++) {
            IntRect r = get(i);
            // the floats stay in the flow's list, so the group moves copies
            rects.set(i, new IntRect(r.xOffset + dx, r.yOffset, r.width, r.height));
        }
        left += dx;
        right += dx;
    }

    public final int getLeft() {
        return left;
    }

    public final int getRight() {
        return right;
    }

    public final int getTop() {
        return top;
    }

    public final int getBottom() {
        return bottom;
    }
}
