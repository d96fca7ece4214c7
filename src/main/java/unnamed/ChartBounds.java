package unnamed;

/**
 * A chart area in the chart's units: its left, top, right and bottom edges. A position read from
 * a chart record also keeps the record's type and subtype and whether it is valid.
 */
public class ChartBounds {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public boolean valid;
    public int type;
    public int subtype;

    public ChartBounds() {
    }

    public ChartBounds(ChartBounds b) {
        left = b.left;
        top = b.top;
        right = b.right;
        bottom = b.bottom;
        valid = b.valid;
        type = b.type;
        subtype = b.subtype;
    }

    /** Sets the edges; note the order: left, right, top, bottom. */
    public final void setBounds(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }
}
