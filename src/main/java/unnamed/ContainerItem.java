/*
 * Stands in the flow as a marker for a header or footer story. Most overrides return constants, so
 * the item takes no room and is never hit. The saved position supplies its distances, width and
 * weight. The listener's mode and placed lines give its priority and emptiness, while the blocks
 * counter, which reset raises, gives its index.
 */
package unnamed;

import java.util.Vector;

/**
 * The header or footer story being laid out: its lines go to the listener, which places them on
 * every page its mode accepts. The page margins (forced ones included) give its geometry, so the
 * item answers isVisible and SectionLayout looks past it.
 */
public final class ContainerItem extends FlowItem {
    public HeaderFooterPlacer listener;
    final int startSeq;
    final PrecisePoint savedPosition;
    /**
     * Starts at 0 and is raised by one on each reset call; getIndex returns it.
     */
    private int blocks;

    /**
     * No argument is checked, so a null savedPosition or listener throws NullPointerException only
     * when a getter that reads it runs.
     */
    public ContainerItem(HeaderFooterPlacer listener, int startSeq, PrecisePoint savedPosition) {
        this.listener = listener;
        this.startSeq = startSeq;
        this.savedPosition = savedPosition;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    int getLevel() {
        return 0;
    }

    @Override
    PrecisePoint project(PrecisePoint point, FlowLayout context) {
        return point;
    }

    @Override
    boolean tryAdvance(PrecisePoint dest, PrecisePoint backbone, double left, boolean limit, FlowLayout context) {
        // Always succeeds and leaves dest unchanged, matching the zero length and speed.
        return true;
    }

    @Override
    boolean tryHit(FlowLayout context, PrecisePoint point, double width) {
        return false;
    }

    @Override
    double getStartDistance() {
        // Start and end distance are both the saved y, so the item spans no distance along the
        // flow.
        return this.savedPosition.y;
    }

    @Override
    double getEndDistance() {
        return this.savedPosition.y;
    }

    @Override
    double getSpeed() {
        return 0.0;
    }

    @Override
    boolean isActive() {
        return false;
    }

    @Override
    double getLength() {
        return 0.0;
    }

    @Override
    PrecisePoint getEndpoint() {
        return this.savedPosition;
    }

    @Override
    double getWidth() {
        // Width and weight both return the saved x.
        return this.savedPosition.x;
    }

    @Override
    double getHeight() {
        return 0.0;
    }

    @Override
    double getWeight() {
        return this.savedPosition.x;
    }

    /** One more paragraph of the story is done. */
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
        // Read from the listener on each call, so a change to its mode shows at once.
        return this.listener.mode;
    }

    @Override
    double measure(FlowLayout context) {
        return 0.0;
    }

    @Override
    boolean isEmpty() {
        // Empty until the listener has placed at least one line; the list size is read on each
        // call.
        return this.listener.placed.size() == 0;
    }

    @Override
    int getCount() {
        // The count is the startSeq given at construction and never changes.
        return this.startSeq;
    }

    @Override
    Vector getSegments() {
        // Returns null rather than an empty Vector, so a caller that iterates the result must
        // check for null first; the same holds for getNeighbors and getChildren.
        return null;
    }

    @Override
    double getDepth() {
        // A depth of -1.0, unlike the 0.0 that the other measures return.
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
