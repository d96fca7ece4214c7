/*
 * Reads sheet-wide format attributes at element start and keeps two of them in public fields:
 * defaultColWidth from the inherited parseDouble and defaultRowHeight from Double.parseDouble. The
 * remaining attributes go through parseLong, parseShort or NodeFactory.toBooleanObject. The base
 * startElement runs after all of them, and children pass to the base attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

// Sheet format properties
public final class SheetFormatProperties extends XmlElement2 {
  public SheetFormatProperties(final int eventType, final ParseContext context) {
    super(eventType, context);
  }

  /**
   * Boxed, so it stays null when the element has no defaultColWidth attribute.
   */
  public Double defaultColWidth;
  /**
   * Primitive, so it reads 0.0 when the attribute is absent; "15" parses to 15.0.
   */
  public double defaultRowHeight;
  @Override
  public final void startElement(final String uri, final String localName,
      final String qName, final Attributes attributes) {
    String value = attributes.getValue("baseColWidth");
    if (value != null)
      parseLong(value);
    value = attributes.getValue("customHeight");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("defaultColWidth");
    if (value != null)
      defaultColWidth = parseDouble(value);
    value = attributes.getValue("defaultRowHeight");
    // Double.parseDouble accepts forms such as "1e1" (10.0) and throws NumberFormatException on
    // other text, stopping before super.startElement.
    if (value != null)
      defaultRowHeight = Double.parseDouble(value);
    value = attributes.getValue("outlineLevelCol");
    if (value != null)
      parseShort(value);
    value = attributes.getValue("outlineLevelRow");
    if (value != null)
      parseShort(value);
    value = attributes.getValue("thickBottom");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("thickTop");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("zeroHeight");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(final int eventType, final ParseContext context,
      final ElementHandler child) {
    switch (eventType) {
    default:
      super.attachChild(eventType, context, child);
      break;
    }
  }
}
