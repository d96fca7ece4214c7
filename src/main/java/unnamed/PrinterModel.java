/*
 * Pairs one printer model name with its group number; PrinterCatalog.getModelGroup compares the
 * name exactly and returns the group of the first match.
 */
package unnamed;

/**
 * プリンタモデル名とモデルグループの対応
 */
public final class PrinterModel {
    final PrinterCatalog catalog;
    
    // printerModelName
    public String modelName = "";
    
    // forModel
    public int modelGroup = -1;
    
    public PrinterModel(final PrinterCatalog catalog, final String modelName, final int modelGroup) {
        this.catalog = catalog;
        this.modelName = modelName;
        this.modelGroup = modelGroup;
    }
}
