/*
 * Abstract base for the items a FlowLayout places along a line. Subclasses supply geometry, cost
 * and state through the abstract methods. The optional hooks do nothing or answer false by
 * default, except isCapturable, which answers true. findFirstHit is a shared helper that walks the
 * layout's floating obstacles in boxes order.
 */
package unnamed;

import java.util.Vector;

public abstract class FlowItem {
	abstract int getLevel();
	abstract PrecisePoint project(PrecisePoint projectPoint, FlowLayout context);
	abstract boolean tryAdvance(PrecisePoint dest, PrecisePoint backbone, double left, boolean limit, FlowLayout context);
	abstract boolean tryHit(FlowLayout context, PrecisePoint projectPoint, double left);
	abstract double getStartDistance();
	abstract double getEndDistance();
	abstract double getSpeed();
	abstract boolean isActive();
	abstract Vector getSegments();
	abstract double getLength();
	abstract PrecisePoint getEndpoint();
	abstract double getWidth();
	abstract double getHeight();
	abstract double getDepth();
	abstract double getWeight();
	abstract TableLayout getRoute();
	abstract Vector getNeighbors();
	abstract double getCost();
	abstract void reset();
	abstract int getIndex();
	abstract double getOffset();
	abstract Vector getChildren();
	abstract boolean hasChildren();
	abstract int getPriority();
	abstract double getAngle();
	abstract double measure(FlowLayout context);
	abstract boolean isDone();
	abstract boolean isEmpty();
	abstract int getCount();
	abstract boolean isSealed();
	abstract boolean isReady();
	
	public boolean supportsLane(int lane) {
		return false;
	}
	
	public void advance(double limit, FlowLayout context) {
	}
	
	public boolean isBlocked() {
		return false;
	}
	
	public boolean isFinished() {
		return false;
	}
	
	public boolean isLocked() {
		return false;
	}
	
	/**
	 * Calls findFloatingObstacle repeatedly, each time resuming just past the last hit's position
	 * in context.boxes (indexOf, then the loop's ++start). It stops at the first obstacle whose
	 * endpoint x lies right of backbone.x and returns it, or returns null when none is left.
	 * Example: if the first hit sits at boxes index 2 left of backbone, the next search starts at
	 * 3.
	 */
	public static FlowItem findFirstHit(FlowLayout context, PrecisePoint backbone, PrecisePoint projectPoint, double left) {
	        boolean done = false;
	        FlowItem hit = null;
	        int start = 0;
	        for (; !done; ++start) {
	            hit = context.findFloatingObstacle(backbone, projectPoint, left, start, true);
	            if (hit == null)
	                break;
	            if (hit.getEndpoint().x > backbone.x)
	                done = true;
	            start = context.boxes.indexOf(hit);
	        }
	        return hit;
	    }
	
	public boolean isReversible() {
		return false;
	}
	
	public boolean isOpen() {
		return false;
	}
	
	public boolean isVisible() {
		return false;
	}
	
	public void prepare(FlowLayout context) {
	}
	
	public boolean isSkippable() {
		return false;
	}
	
	public boolean isCapturable() {
		return true;
	}
	
	public void finish(FlowLayout context) {
	}
	
	/** The page breaks at y inside this item, before line. */
	public void breakAt(FlowLayout context, double y, LineBox line) {
	}
	
	/** Layout of this item starts again from the current position. */
	public void setStartPoint(FlowLayout context) {
	}
	
	public void processSegment(FlowLayout context, double delta, LineBox endpoint) {
	}
	
	public double costAt(short mode, double left) {
		return 0;
	}
}
