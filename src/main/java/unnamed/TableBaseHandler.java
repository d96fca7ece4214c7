package unnamed;

public class TableBaseHandler extends XmlElement2 {
  public BorderSet tblBorders;
  
  public MarginSet tblCellMar;
  
  public TableBaseHandler(int tableId, ParseContext fs) {
    super(tableId, fs);
  }
  
  /**
   * Only tblCellMar (2199) and tblBorders (2197) are kept, and a repeated tag overwrites the earlier
   * one. The other listed tags return without reaching the superclass.
   */
  @Override
  public void attachChild(int tableId, ParseContext fs, ElementHandler r0) {
    switch (tableId) {
      case 35:
        switch (fs.getTag()) {
          case 2205:
            return;
          case 2199:
            this.tblCellMar = (MarginSet)r0;
            return;
          case 1972:
            return;
          case 2197:
            this.tblBorders = (BorderSet)r0;
            return;
          case 2206:
          case 2218:
            return;
          case 2200:
            return;
          case 1324:
            return;
          case 2207:
            return;
        } 
    } 
    super.attachChild(tableId, fs, r0);
  }
}
