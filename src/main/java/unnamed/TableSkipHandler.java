/*
 * Drops tag 2210 under table id 35 before TablePropsHandler sees it. Every other tag gets
 * TablePropsHandler's field assignment or falls through as before.
 */
package unnamed;

public final class TableSkipHandler extends TablePropsHandler {
  public TableSkipHandler(int tableId, ParseContext fs) {
    super(tableId, fs);
  }

  @Override
  public final void attachChild(int tableId, ParseContext fs, ElementHandler r0) {
    switch (tableId) {
      case 35:
        switch (fs.getTag()) {
          case 2210:
            return;
        } 
    } 
    super.attachChild(tableId, fs, r0);
  }
}
