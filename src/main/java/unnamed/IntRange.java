package unnamed;

/**
 * A span [start, end) on one axis; LayoutRow tests a box's span against the previous row's
 * border exclusions.
 */
public class IntRange {
    int start;
    int end;

    IntRange() {
    }

    IntRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    /** True when the two spans share some length; spans that only touch do not overlap. */
    final boolean overlaps(IntRange other) {
        return start < other.end && other.start < end;
    }
}
