/*
 * Orders Integer format codes by their position in the owner's format table, so the owner's
 * TreeSet iterates in table order.
 */
package unnamed;

import java.util.Comparator;

final class FormatComparator implements Comparator {
	final OrderedFormatSet owner;

	private FormatComparator(OrderedFormatSet owner) {
		this.owner = owner;
	}

	FormatComparator(OrderedFormatSet owner, byte unused) {
		this(owner);
	}

	@Override
	public final int compare(Object first, Object second) {
		return compareIndices((Integer) first, (Integer) second);
	}

	private int compareIndices(Integer first, Integer second) {
		// With the table {1, 8, 512, 2, 4}, comparing 8 (index 1) with 2 (index 3) gives -2.
		return this.owner.indexOf(first.intValue()) - this.owner.indexOf(second.intValue());
	}
}
