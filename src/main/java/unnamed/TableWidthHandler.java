package unnamed;

import org.xml.sax.Attributes;

/**
 * Handler for table width element (w:tblW).
 * Extracts width value and width type.
 */
public final class TableWidthHandler extends XmlElement2 {
  /** Width value string. */
  public String width;
  
  /** Width type. */
  public WidthTypeValue widthType;
  
  public TableWidthHandler(int event, ParseContext context) {
    super(event, context);
  }

  /**
   * width keeps the raw attribute string without parsing, so callers must interpret it against
   * widthType. Both fields stay null when their attribute is absent.
   */
  @Override
  public final void startElement(String uri, String localName, String name, Attributes attributes) {
    // Get width type
    String type = attributes.getValue(
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type");
    if (type != null) {
      this.widthType = WidthTypeValue.fromValue(type);
    }
    
    // Get width value
    String w = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w");
    if (w != null) {
      this.width = w;
    }
    
    super.startElement(uri, localName, name, attributes);
  }

  @Override
  public final void attachChild(int event, ParseContext context, ElementHandler handler) {
    super.attachChild(event, context, handler);
  }
}
