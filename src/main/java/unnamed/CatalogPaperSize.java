/*
 * Holds one paper type code with its width and height; PrinterCatalog finds an entry by paperType
 * and adds a margin offset to its dimension.
 */
package unnamed;

/**
 * 用紙サイズクラス
 */
public final class CatalogPaperSize {
    final PrinterCatalog catalog;
    
    public int paperType = -1;
    public double width = 0.0;
    public double height = 0.0;
    
    public CatalogPaperSize(final PrinterCatalog catalog, final int paperType, final double width, final double height) {
        this.catalog = catalog;
        this.paperType = paperType;
        this.width = width;
        this.height = height;
    }
}
