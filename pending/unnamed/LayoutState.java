package unnamed;

public final class LayoutState
{

    public int fieldIndex;
    public int columnSpan;
    public int partIndex;
    double spacing;
    public int rotation;
    double gap;
    public int cellAlignment;
    public int mode;
    double baseOffset;
    public double leftPad;
    double rightPad;
    public BorderSet2 borders;
    boolean complete = false;
    /**
     * Starts at -1 rather than 0.
     */
    public double lastOffset = -1D;
    public PathRecord record = null;

    public LayoutState()
    {
    }
}
