package unnamed;

import org.xml.sax.Attributes;

/**
 * Handler for justification element (w:jc).
 * Extracts the justification value.
 */
public final class TableOverlapElement extends XmlElement2 {
  /** Justification value. */
  public TableOverlap justification;

  public TableOverlapElement(int event, ParseContext context) {
    super(event, context);
  }

  /**
   * justification stays null when val is absent. Any exception thrown by
   * TableOverlap.fromValue escapes before the superclass call.
   */
  @Override
  public final void startElement(String uri, String localName, String name, Attributes attributes) {
    // Get justification value
    String val = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    if (val != null) {
      this.justification = TableOverlap.fromValue(val);
    }
    super.startElement(uri, localName, name, attributes);
  }

  @Override
  public final void attachChild(int event, ParseContext context, ElementHandler handler) {
    super.attachChild(event, context, handler);
  }
}
