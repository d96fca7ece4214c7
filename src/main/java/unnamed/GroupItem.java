package unnamed;

import java.util.Vector;

/**
 * A transparency group: its items (children) drawn together through its clip, then composited
 * with its opacity and blend mode. items are the soft-mask items in force when it was made.
 */
public final class GroupItem extends CachedItem {

    public Vector items;
    final boolean isolated;
    final boolean knockout;
    private Vector softMaskItems;

    GroupItem(Bounds bounds, boolean isolated, boolean knockout, Bounds clipRect, GlyphPath[] clipPaths) {
        super(bounds, clipRect, clipPaths);
        this.isolated = isolated;
        this.knockout = knockout;
    }

    @Override
    public void accept(DisplayListVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    int getSize() {
        int size = 64;
        if (items != null) {
            for (Object item : items) {
                size += ((CachedItem) item).getSize();
            }
        }
        return size;
    }

    @Override
    void dispose() {
        DisplayListBuilder.disposeAll(items);
    }

    /** The soft-mask items the group is drawn through. */
    void setItems(Vector maskItems) {
        softMaskItems = maskItems;
        if (maskItems != null) {
            softMask = maskItems;
        }
    }

    void setChildren(Vector children) {
        items = children;
    }

    /** Bits of what the group's compositing needs: 1 blend mode, 2 soft mask, 4 knockout. */
    int getBlendFlags() {
        return (blendMode != 0 ? 1 : 0) | (softMaskItems != null ? 2 : 0) | (knockout ? 4 : 0);
    }
}
