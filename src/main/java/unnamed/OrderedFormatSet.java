package unnamed;

import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;

/**
 * Ordered set of supported print formats. Iteration follows the order of the
 * format table.
 */
public final class OrderedFormatSet {
	/**
	 * The table order fixes the iteration order, and only these formats are accepted.
	 */
	private final int[] formats = new int[] { 1, 8, 512, 2, 4 };
	/**
	 * Sorted by table index, not value, so {4, 1, 512} iterates as 1, 512, 4.
	 */
	private final TreeSet orderedFormats = new TreeSet(new FormatComparator(this, (byte) 0));
	private Enumeration enumeration;

	public OrderedFormatSet(List list) {
		for (int i = 0; i < list.size(); ++i) {
			final int format = ((Integer) list.get(i)).intValue();
			// Duplicates and formats not in the table are dropped. List elements must be Integer.
			if (!this.orderedFormats.contains(format) && isSupported(format))
				this.orderedFormats.add(format);
		}
	}

	/**
	 * An unlisted format gets formats.length (5), which sorts it after all listed ones.
	 */
	final int indexOf(int format) {
		int index = 0;
		final int[] formats = this.formats;
		int length = formats.length;
		for (int f = 0; f < length; ++f) {
			final int pf = formats[f];
			if (pf == format)
				break;
			++index;
		}
		return index;
	}

	private boolean isSupported(int format) {
		boolean found = false;
		final int[] formats = this.formats;
		int length = formats.length;
		for (int f = 0; f < length; ++f) {
			final int pf = formats[f];
			if (pf == format) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * Initiates iteration over formats set. hasNext phase will follow.
	 */
	public final void begin() {
		this.enumeration = Collections.enumeration(this.orderedFormats);
	}

	/**
	 * hasNext validates internal enumeration
	 * 
	 * @return true if more formats remain
	 */
	public final boolean hasNext() {
		// Returns false before begin() has been called.
		return this.enumeration != null ? this.enumeration.hasMoreElements() : false;
	}

	/**
	 * Returns next item in enum.
	 * 
	 * @return next item or -1 if nowhere more to move
	 */
	public final int next() {
		// Needs begin() first. Returns -1 once the formats are exhausted.
		return this.enumeration.hasMoreElements() ? ((Integer) this.enumeration.nextElement()).intValue() : -1;
	}
}
