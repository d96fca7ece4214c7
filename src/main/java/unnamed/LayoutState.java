package unnamed;

public final class LayoutState
{

    public int fieldIndex;
    public int columnSpan;
    public int partIndex;
    /** Last column of a merged region (fieldIndex is its first). */
    public int endColumn;
    double spacing;
    public int rotation;
    double gap;
    public int cellAlignment;
    public int mode;
    double baseOffset;
    public double leftPad;
    double rightPad;
    public TableCellBorders borders;
    boolean complete = false;
    /**
     * Starts at -1 rather than 0.
     */
    public double lastOffset = -1D;
    public PathRecord record = null;
    public int id;
    public int rowSpan;
    public int spanOffset;
    public int flags;
    public int alignment;
    public int index;
    public double width;
    public double height;
    public double usedHeight;
    public double topPadding;
    public double bottomPadding;
    public boolean fixedWidth;
    public RunStyle style;
    /** Where the column's split cell stopped: the line and layout item to go on from. */
    public PathRecord layout;

    public LayoutState()
    {
    }
}
