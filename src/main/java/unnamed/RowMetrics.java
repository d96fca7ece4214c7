/*
 * Holds the content height and offsets that LayoutRow derives from its boxes.
 */
package unnamed;

final class RowMetrics {
	private final LayoutRow owner;
	int leftBorder;
	int rightBorder;
	int contentSize;

	RowMetrics(final LayoutRow owner) {
		this.owner = owner;
	}
}
