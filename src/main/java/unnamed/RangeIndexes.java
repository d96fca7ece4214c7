/*
 * Reads its element's attributes at start: i1 to i4 go through the inherited parseLong, and then
 * the namespaced id, name, ref and sheet are fetched. Control then passes to the base
 * startElement, and children go to the base attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

// Range indexes
public final class RangeIndexes extends XmlElement2 {
  public RangeIndexes(final int eventType, final ParseContext context) {
    super(eventType, context);
  }

  @Override
  public final void startElement(final String uri, final String localName,
      final String qName, final Attributes attributes) {
    String value = attributes.getValue("i1");
    // The four index attributes are independent; any subset may be present, and each missing one
    // is skipped.
    if (value != null)
      parseLong(value);
    value = attributes.getValue("i2");
    if (value != null)
      parseLong(value);
    value = attributes.getValue("i3");
    if (value != null)
      parseLong(value);
    value = attributes.getValue("i4");
    if (value != null)
      parseLong(value);
    value =
        attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships",
            "id");
    value = attributes.getValue("name");
    value = attributes.getValue("ref");
    value = attributes.getValue("sheet");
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
