/*
 * Keeps the border child handlers of a borders element. attachChild stores each of six tags under
 * table id 35 as a BorderProperties in its own field. It returns for tags 2261, 1005, 2277 and
 * 2100 without storing them. createChild builds a BorderProperties only for tag 2100, and that tag
 * is then not stored on attach. Other cases use the superclass.
 */
package unnamed;

public final class TblBordersHandler extends XmlElement2 {
  public BorderProperties top;
  
  public BorderProperties left;
  
  public BorderProperties bottom;
  
  public BorderProperties right;
  
  public BorderProperties insideH;
  
  public BorderProperties insideV;
  
  public TblBordersHandler(int tableId, ParseContext fs) {
    super(tableId, fs);
  }
  
  @Override
  public final void attachChild(int tableId, ParseContext fs, ElementHandler r0) {
    // A later child with the same tag replaces the earlier field value. A handler that is not a
    // BorderProperties throws ClassCastException.
    switch (tableId) {
      case 35:
        switch (fs.getTag()) {
          case 2261:
            return;
          case 2269:
            this.insideV = (BorderProperties)r0;
            return;
          case 1860:
            this.insideH = (BorderProperties)r0;
            return;
          case 1005:
            return;
          case 1295:
            this.left = (BorderProperties)r0;
            return;
          case 1296:
            this.bottom = (BorderProperties)r0;
            return;
          case 1356:
            this.right = (BorderProperties)r0;
            return;
          case 2277:
            return;
          case 2100:
            return;
          case 549:
            this.top = (BorderProperties)r0;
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
          case 2100:
            return new BorderProperties(tableId, fs);
        } 
    } 
    return super.createChild(tableId, fs);
  }
}
