package unnamed;

import org.xml.sax.Attributes;

/**
 * Handler for the table overlap element (w:tblOverlap).
 * Extracts the overlap value.
 */
public final class TableOverlapElement extends XmlElement2 {
  /** Overlap value. */
  public TableOverlap overlap;

  public TableOverlapElement(int event, ParseContext context) {
    super(event, context);
  }

  /**
   * overlap stays null when val is absent. Any exception thrown by
   * TableOverlap.fromValue escapes before the superclass call.
   */
  @Override
  public final void startElement(String uri, String localName, String name, Attributes attributes) {
    // Get overlap value
    String val = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    if (val != null) {
      this.overlap = TableOverlap.fromValue(val);
    }
    super.startElement(uri, localName, name, attributes);
  }

  @Override
  public final void attachChild(int event, ParseContext context, ElementHandler handler) {
    super.attachChild(event, context, handler);
  }
}
