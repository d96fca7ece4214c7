package unnamed;

import java.util.Vector;

/**
 * A PDF tiling pattern: its cell's display list. An uncoloured pattern (PaintType 2) draws its
 * items in the colour of the path it fills.
 */
final class PatternNode extends GroupNode {

    private final boolean uncolored;

    PatternNode(Vector items, AffineMatrix matrix, float[] cell, boolean uncolored) {
        super(items, matrix, cell);
        this.uncolored = uncolored;
    }

    @Override
    boolean isUncolored() {
        return uncolored;
    }

    @Override
    void setColor(int color) {
        for (Object item : items) {
            if (item instanceof PathElement) {
                ((PathElement) item).color = color;
            } else if (item instanceof PendingShape) {
                ((PendingShape) item).color = color;
            }
        }
    }
}
