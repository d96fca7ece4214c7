package unnamed;

import java.util.Vector;

/**
 * The text of a text box or shape being laid out: lines flow between the box's inner margins, so
 * getWidth and getWeight give the left and right edges of its content and getStartDistance its
 * top.
 */
public final class TextLayoutItem extends FlowItem {
    public Box box;
    final PrecisePoint savedPosition;
    /** The pending line of the paragraph around a drawing item, set aside while the item's text is laid out. */
    Vector outerLine;
    private int blocks;

    public TextLayoutItem(Box box, PrecisePoint savedPosition) {
        this.box = box;
        this.savedPosition = savedPosition;
    }

    @Override
    int getLevel() {
        return 0;
    }

    @Override
    PrecisePoint project(PrecisePoint point, FlowLayout context) {
        return new PrecisePoint(Math.max(point.x, this.getWidth()), point.y);
    }

    @Override
    boolean tryAdvance(PrecisePoint dest, PrecisePoint backbone, double left, boolean limit, FlowLayout context) {
        return dest.x + left <= this.getWeight();
    }

    @Override
    boolean tryHit(FlowLayout context, PrecisePoint point, double width) {
        return false;
    }

    @Override
    double getStartDistance() {
        return this.box.position.y + this.box.top;
    }

    @Override
    double getEndDistance() {
        return this.box.position.y + this.box.extent.height - this.box.bottom;
    }

    @Override
    double getSpeed() {
        return this.box.extent.height;
    }

    @Override
    boolean isActive() {
        return false;
    }

    @Override
    double getLength() {
        return this.getEndDistance();
    }

    @Override
    PrecisePoint getEndpoint() {
        return new PrecisePoint(this.getWeight(), this.getEndDistance());
    }

    @Override
    double getWidth() {
        return this.box.position.x + this.box.left;
    }

    @Override
    double getHeight() {
        return this.box.extent.height - this.box.top - this.box.bottom;
    }

    @Override
    double getWeight() {
        return this.box.position.x + this.box.extent.width - this.box.right;
    }

    /** One more paragraph of the box's text is done. */
    @Override
    void reset() {
        this.blocks++;
    }

    @Override
    int getIndex() {
        return this.blocks;
    }

    @Override
    double getOffset() {
        return 0.0;
    }

    @Override
    int getPriority() {
        return this.box.level;
    }

    @Override
    double measure(FlowLayout context) {
        return this.getHeight();
    }

    @Override
    boolean isEmpty() {
        return this.blocks == 0;
    }

    @Override
    int getCount() {
        return this.box.boxId;
    }

    @Override
    Vector getSegments() {
        return null;
    }

    @Override
    double getDepth() {
        return -1.0;
    }

    @Override
    TableLayout getRoute() {
        return null;
    }

    @Override
    Vector getNeighbors() {
        return null;
    }

    @Override
    double getCost() {
        return 0.0;
    }

    @Override
    Vector getChildren() {
        return null;
    }

    @Override
    boolean hasChildren() {
        return false;
    }

    @Override
    double getAngle() {
        return 0.0;
    }

    @Override
    boolean isDone() {
        return false;
    }

    @Override
    boolean isSealed() {
        return false;
    }

    @Override
    boolean isReady() {
        return true;
    }
}
