/*
 * Groups a range's start, level and length with vectors of pending ranges, link ranges and
 * positions.
 */
package unnamed;

import java.util.Vector;

public final class FormatState {
    int start;
    int level;
    int length;
    ShapeRecord linkTarget = null;
    Vector pendingRanges = new Vector();
    Vector linkRanges = new Vector();
    Vector positions = new Vector();
}
