/*
 * Creates a SubElementListHandler for tag 2202 under table id 35. On attach it returns for that
 * tag without storing the handler or calling the superclass. Other tags and table ids go to
 * MarkupElement in both createChild and attachChild.
 */
package unnamed;

public final class SubListContainerHandler extends MarkupElement {
  public SubListContainerHandler(int tableId, ParseContext fs) {
    super(tableId, fs);
  }

  @Override
  public final void attachChild(int tableId, ParseContext fs, ElementHandler r0) {
    switch (tableId) {
      case 35:
        switch (fs.getTag()) {
          case 2202:
            return;
        } 
    } 
    super.attachChild(tableId, fs, r0);
  }

  @Override
  public final ElementHandler createChild(int tableId, ParseContext fs) {
    switch (tableId) {
      case 35:
        switch (fs.getTag()) {
          case 2202:
            return new SubElementListHandler(tableId, fs);
        } 
    } 
    return super.createChild(tableId, fs);
  }
}
