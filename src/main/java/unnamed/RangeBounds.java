package unnamed;

public final class RangeBounds {
    int firstCol;
    int lastRow;
    int firstRow;

}
