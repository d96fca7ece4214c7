/*
 * Stores the child handlers of a table properties element in typed public fields. attachChild
 * matches the tag under table id 35, casts the handler to the field's type and returns, so a
 * repeated tag replaces the earlier handler. Tags 2206, 2218, 2200, 2201, 1972, 2198 and 501
 * return without storing the handler or reaching the superclass. Other tags and table ids fall
 * through to XmlElement2.
 */
package unnamed;

public class TablePropsHandler extends XmlElement2 {
  public TableJustificationElement justification;
  
  public BorderSet tblBorders;
  
  public MarginSet tblCellMar;
  
  public WordStringElement tableStyle;
  
  public TableLookHandler tableLook;
  
  public TableWidthHandler tableIndent;
  
  public TableOverlapElement overlap;
  
  public FloatingTablePropsHandler floatingProps;
  
  /**
   * Tag 2214 sets columnBandSize and tag 2217 sets rowBandSize. Both are NumberValue children.
   */
  public NumberValue columnBandSize;
  
  public NumberValue rowBandSize;
  
  public TablePropsHandler(int tableId, ParseContext fs) {
    super(tableId, fs);
  }
  
  @Override
  public void attachChild(int tableId, ParseContext fs, ElementHandler r0) {
    // A handler of the wrong type for its tag throws ClassCastException at the cast. A field whose
    // tag never appears stays null, so readers must check each one.
    switch (tableId) {
      case 35:
        switch (fs.getTag()) {
          case 2207:
            this.tableLook = (TableLookHandler)r0;
            return;
          case 2206:
          case 2218:
            return;
          case 2200:
            return;
          case 2201:
            return;
          case 2205:
            this.tableIndent = (TableWidthHandler)r0;
            return;
          case 2213:
            this.tableStyle = (WordStringElement)r0;
            return;
          case 1972:
            return;
          case 2219:
            this.floatingProps = (FloatingTablePropsHandler)r0;
            return;
          case 2198:
            return;
          case 1324:
            this.justification = (TableJustificationElement)r0;
            return;
          case 2214:
            this.columnBandSize = (NumberValue)r0;
            return;
          case 2217:
            this.rowBandSize = (NumberValue)r0;
            return;
          case 2199:
            this.tblCellMar = (MarginSet)r0;
            return;
          case 2197:
            this.tblBorders = (BorderSet)r0;
            return;
          case 501:
            return;
          case 2208:
            this.overlap = (TableOverlapElement)r0;
            return;
        } 
    } 
    super.attachChild(tableId, fs, r0);
  }
}
