/*
 * Holds one decoded format: font and number-format ids, alignment, rotation, indent, border color
 * indexes and styles, and a format string cached in fontName.
 */
package unnamed;

public final class XFRecord {

    /**
     * There are six slots, but XFTable fills only the first four, in the order top, left, bottom
     * and right.
     */
    public BorderSegment[] borders = new BorderSegment[6];

    public boolean applyFlag = true;

    public boolean wrapText;
    int alignment;
    public int verticalAlign;
    public int isCellXf;
    public int horizontalAlign;
    public int indent = 0;

    public int rotation;
    public int borderBits;
    public int numFormatId;
    public int fontId;
    public int backgroundFill;
    public int leftBorder;
    public int topBorder;
    public int bottomBorder;
    public int rightBorder;
    public int diagonalBorder;
    public String fontName;
}
