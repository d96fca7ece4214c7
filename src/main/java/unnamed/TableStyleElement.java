package unnamed;

import org.xml.sax.Attributes;

/**
 * Element handler that reads the {@code dxfId} and {@code type} attributes.
 */
public final class TableStyleElement extends XmlElement2 {

  /*
  TableStyleElement:
  */

  // Common attributes of the model object.
  public TableStyleElementType elementType2;
  public Long dxfId;

  public TableStyleElement(int id, ParseContext parseContext) {
    super(id, parseContext);
  }

  /**
   * Only dxfId and type are kept; size is parsed and then dropped. Absent attributes leave the
   * fields null.
   */
  @Override
  public final void startElement(final String uri, final String localName, String qName,
      final Attributes attributes)
  {
    // Parse out attributes.
    String strDxfI = attributes.getValue("dxfId");
    // Trivial: simply attempt to parse the value as a {@code long}.
    if (strDxfI != null) {
      this.dxfId = parseLong(strDxfI);
    }
    // Parsed but not kept.
    String strSize = attributes.getValue("size");
    if (strSize != null) {
      parseLong(strSize);
    }
    // Parse out attributes.
    String strType = attributes.getValue("type");
    // Trivial to parse
    if (strType != null) {
      // The parse runs only for a present value, so elementType2 stays null rather than taking a
      // default.
      this.elementType2 = TableStyleElementType.parse(strType);
    }
    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int id, ParseContext parseContext, ElementHandler child) {
    // No child is kept here; all children go to the base handler.
    super.attachChild(id, parseContext, child);
  }
}
