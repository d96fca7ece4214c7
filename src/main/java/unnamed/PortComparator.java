/*
 * Orders ports by their position in the selector's catalog; ports outside the catalog all share
 * the last index.
 */
package unnamed;

import java.util.Comparator;

final class PortComparator implements Comparator {
	@Override
	public final int compare(Object o1, Object o2) {
		return PortComparator.comparePorts((Integer)o1, (Integer)o2);
	}

	private static int comparePorts(Integer p1, Integer p2) {
		return PortSelector.indexOfPort(p1) - PortSelector.indexOfPort(p2);
	}
}
