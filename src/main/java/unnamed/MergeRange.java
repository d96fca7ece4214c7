package unnamed;

import java.util.List;

/**
 * Both ranges are inclusive, as findMergeAt tests them.
 */
public final class MergeRange {
    int index;
    int firstRow;
    int lastRow;

    int firstCol;
    int lastCol;
    CellFormatHandler startBorder;
    CellFormatHandler endBorder;
    int rangeStart;
    int rowStyle;
    Object value;
    String text;
    List items;
    boolean spansColumns=false;

}
