/*
 * Orders FlowItems by endpoint x; the difference is truncated to int, so 3.7 and 3.2 compare
 * equal.
 */
package unnamed;

import java.util.Comparator;

public final class PathOrderComparator implements Comparator {
	public final int compare(Object obj1, Object obj2) {
		{
			PrecisePoint point1, point2;
			FlowItem seg1 = (FlowItem) obj1, seg2 = (FlowItem) obj2;
			point1 = seg1.getEndpoint();
			point2 = seg2.getEndpoint();
			return ((int) (point1.x - point2.x));
		}
	}
}
