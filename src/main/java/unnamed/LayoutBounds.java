/*
 * Holds four edge coordinates, each starting at -1.0 until a caller assigns it.
 */
package unnamed;

public final class LayoutBounds {
	double leftBound;

	double topBound;

	double rightBound;

	double bottomBound;

	public LayoutBounds() {
		this.leftBound = -1.0;
		this.topBound = -1.0;
		this.rightBound = -1.0;
		this.bottomBound = -1.0;
	}
}
