package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The properties a table renderer collects for the row and cell it is working on: the six border
 * slots (top, left, bottom, right, inside horizontal, inside vertical), the cell padding, the
 * alignment, the row height (negative for an exact height), the row flags and the width margins
 * are measured against.
 */
public class CellState {
    public final List borders = new ArrayList();
    public int referenceWidth;
    public int paddingTop;
    public int paddingLeft;
    public int paddingBottom;
    public int paddingRight;
    public int alignment;
    public int rowHeight;
    public int rowNumber;
    public boolean cantSplit;
    public boolean headerRow;
    public boolean containsTable;

    public CellState() {
        for (int i = 0; i < 6; i++) {
            borders.add(null);
        }
    }
}
