/*
 * Mutable pair of a row index, starting at -1, and a fresh OfficeShape.
 */
package unnamed;

public final class LayoutState2 {
    LayoutState2() {
        this.rowIndex = -1;
        this.layoutData = new OfficeShape();
    }

    public int rowIndex;
    public OfficeShape layoutData;
}
