package unnamed;

import org.xml.sax.Attributes;

/**
 * Handler for table look element (w:tblLook).
 * Extracts table styling flags like first row, last column, banding.
 */
public final class TableLookHandler extends XmlElement2 {
  /** Toggle value for firstColumn. */
  public OnOffAttribute firstColumn;
  
  /** Toggle value for firstRow. */
  public OnOffAttribute firstRow;
  
  /** Toggle value for lastColumn. */
  public OnOffAttribute lastColumn;
  
  /** Toggle value for lastRow. */
  public OnOffAttribute lastRow;
  
  /** Toggle value for noHBand. */
  public OnOffAttribute noHBand;
  
  /** Toggle value for noVBand. */
  public OnOffAttribute noVBand;
  
  /** Look value (hex string). */
  public byte[] lookVal;
  
  public TableLookHandler(int event, ParseContext context) {
    super(event, context);
  }

  /**
   * Each flag field is set only when its attribute is present, so null means absent rather than
   * false. Each lookup is independent, so the order of the blocks does not matter.
   */
  @Override
  public final void startElement(String uri, String localName, String name, Attributes attributes) {
    // Get firstColumn toggle
    String firstColumnValue = attributes.getValue(
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstColumn");
    if (firstColumnValue != null) {
      this.firstColumn = new OnOffAttribute(firstColumnValue);
    }
    
    // Get firstRow toggle
    String firstRowValue = attributes.getValue(
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstRow");
    if (firstRowValue != null) {
      this.firstRow = new OnOffAttribute(firstRowValue);
    }
    
    // Get lastColumn toggle
    String lastColumnValue = attributes.getValue(
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lastColumn");
    if (lastColumnValue != null) {
      this.lastColumn = new OnOffAttribute(lastColumnValue);
    }
    
    // Get lastRow toggle
    String lastRowValue = attributes.getValue(
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lastRow");
    if (lastRowValue != null) {
      this.lastRow = new OnOffAttribute(lastRowValue);
    }
    
    // Get noHBand toggle
    String noHBandValue = attributes.getValue(
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "noHBand");
    if (noHBandValue != null) {
      this.noHBand = new OnOffAttribute(noHBandValue);
    }
    
    // Get noVBand toggle
    String noVBandValue = attributes.getValue(
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "noVBand");
    if (noVBandValue != null) {
      this.noVBand = new OnOffAttribute(noVBandValue);
    }
    
    // Get look hex value
    String lookValValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    if (lookValValue != null) {
      this.lookVal = parseHex(lookValValue);
    }
    
    // Runs after every field is set, so the superclass sees a fully populated handler. An
    // exception from OnOffAttribute or parseHex escapes before this call.
    super.startElement(uri, localName, name, attributes);
  }

  @Override
  public final void attachChild(int event, ParseContext context, ElementHandler handler) {
    super.attachChild(event, context, handler);
  }
}
