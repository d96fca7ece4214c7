package unnamed;

import java.util.Vector;

/**
 * A floating Box as a layout item: an obstacle text flows around. Its area is the box grown by
 * its wrap distances; getWidth and getWeight give its left and right edges, getStartDistance and
 * getEndDistance its top and bottom (as ItemAdapter does for tables).
 */
public final class ShapeLayoutItem extends FlowItem {
    public Box shape;

    public ShapeLayoutItem(Box shape) {
        this.shape = shape;
    }

    private double leftEdge() {
        return this.shape.position.x - this.shape.distanceLeft;
    }

    private double rightEdge() {
        return this.shape.position.x + this.shape.extent.width + this.shape.distanceLeft;
    }

    private double topEdge() {
        return this.shape.position.y - this.shape.distanceTop;
    }

    private double bottomEdge() {
        return this.shape.position.y + this.shape.extent.height + this.shape.distanceTop;
    }

    /** Text flows around the box unless it is inline, in front of or behind the text. */
    private boolean isObstacle() {
        TextWrapMode wrap = this.shape.wrapType;
        return wrap != TextWrapMode.INLINE && wrap != TextWrapMode.INFRONTOFTEXT && wrap != TextWrapMode.BEHINDTEXT;
    }

    @Override
    int getLevel() {
        return 0;
    }

    /** The point moved to the right of the box. */
    @Override
    PrecisePoint project(PrecisePoint point, FlowLayout context) {
        return new PrecisePoint(Math.max(point.x, this.rightEdge()), point.y);
    }

    /** Text may go from backbone to dest when the span does not cross the box. */
    @Override
    boolean tryAdvance(PrecisePoint dest, PrecisePoint backbone, double left, boolean limit, FlowLayout context) {
        double from = Math.min(backbone.x, dest.x);
        double to = Math.max(backbone.x, dest.x) + left;
        return !this.isObstacle() || dest.y < this.topEdge() || dest.y >= this.bottomEdge()
                || to <= this.leftEdge() || from >= this.rightEdge();
    }

    /** True when a span of the given width starting at point runs into the box. */
    @Override
    boolean tryHit(FlowLayout context, PrecisePoint point, double width) {
        if (!this.isObstacle() || point.y < this.topEdge() || point.y >= this.bottomEdge()) {
            return false;
        }
        if (this.shape.wrapType == TextWrapMode.TOPBOTTOM) {
            return true;
        }
        return point.x + width > this.leftEdge() && point.x < this.rightEdge();
    }

    @Override
    double getStartDistance() {
        return this.topEdge();
    }

    @Override
    double getEndDistance() {
        return this.bottomEdge();
    }

    @Override
    double getSpeed() {
        return this.shape.extent.height;
    }

    @Override
    boolean isActive() {
        return this.isObstacle();
    }

    @Override
    Vector getSegments() {
        return null;
    }

    @Override
    double getLength() {
        return this.bottomEdge();
    }

    @Override
    PrecisePoint getEndpoint() {
        return new PrecisePoint(this.rightEdge(), this.bottomEdge());
    }

    @Override
    double getWidth() {
        return this.leftEdge();
    }

    @Override
    double getHeight() {
        return this.shape.extent.height;
    }

    @Override
    double getDepth() {
        return -1.0;
    }

    @Override
    double getWeight() {
        return this.rightEdge();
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
    void reset() {
    }

    @Override
    int getIndex() {
        return 0;
    }

    @Override
    double getOffset() {
        return this.shape.extent.height;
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
    int getPriority() {
        return this.shape.level;
    }

    @Override
    double getAngle() {
        return 0.0;
    }

    @Override
    double measure(FlowLayout context) {
        return this.shape.getExtent();
    }

    @Override
    boolean isDone() {
        return false;
    }

    @Override
    boolean isEmpty() {
        return false;
    }

    @Override
    int getCount() {
        return this.shape.boxId;
    }

    @Override
    boolean isSealed() {
        return true;
    }

    @Override
    boolean isReady() {
        return false;
    }

    @Override
    public boolean isLocked() {
        return this.shape.locked;
    }

    @Override
    public void advance(double distance, FlowLayout context) {
        this.shape.position.y += distance;
    }

    @Override
    public boolean isReversible() {
        return this.shape.isVerticalRelative();
    }
}
