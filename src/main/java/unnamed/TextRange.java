/*
 * Tests whether a position falls inside a range; a suppressed or disabled range covers nothing.
 */
package unnamed;

public final class TextRange {

    public int     row        = 0;
    public int     firstCol   = 0;
    public int     lastCol    = 0;
    public boolean suppressed = false;
    public boolean disabled   = false;

    public final boolean covers(int r, int c) {
        // Both inputs are 0-based: with firstCol 2, lastCol 4 and row 3, covers(1, 2) is true.
        boolean doesCover = (r+1) >= firstCol
                                   && (r+1) <= lastCol
                                   && (c+1) == row;
        if (suppressed || disabled)
            doesCover = false;
        return doesCover;
    }
    
}
