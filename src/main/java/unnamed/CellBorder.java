/*
 * Plain border record whose constructor sets width and color index to zero.
 */
package unnamed;

public class CellBorder {
    public int widthTwips;
    public byte lineWeight;
    public byte lineStyle;
    public byte colorIndex;

    public CellBorder() {
        this.colorIndex = 0;
        this.widthTwips = 0;
    }
}
