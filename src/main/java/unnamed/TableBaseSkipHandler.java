/*
 * Adds tag 2212 under table id 35 to the tags that TableBaseHandler drops on attach. Every other
 * case reaches TableBaseHandler's routing unchanged.
 */
package unnamed;

public final class TableBaseSkipHandler extends TableBaseHandler {
  public TableBaseSkipHandler(int tableId, ParseContext fs) {
    super(tableId, fs);
  }

  @Override
  public final void attachChild(int tableId, ParseContext fs, ElementHandler r0) {
    switch (tableId) {
      case 35:
        switch (fs.getTag()) {
          case 2212:
            return;
        } 
    } 
    super.attachChild(tableId, fs, r0);
  }
}
