/*
 * Holds one margin offset for a side code with an adjusted flag; PrinterCatalog adds the offset of
 * the first unadjusted side 0 rule to paper dimensions.
 */
package unnamed;

/**
 * 余白調整ルールクラス
 */
public final class MarginRule {
    final PrinterCatalog catalog;
    
    public int side = -1;
    public boolean isAdjusted = false;
    public double offset = 0.0;
    
    public MarginRule(final PrinterCatalog catalog, final int side, final boolean isAdjusted, final double offset) {
        this.catalog = catalog;
        this.side = side;
        this.isAdjusted = isAdjusted;
        this.offset = offset;
    }
}
