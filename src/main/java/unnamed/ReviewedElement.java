/*
 * Reads the rId attribute through Long.parseLong at element start and then runs the base
 * startElement; children go unchanged to the base attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

// Relationship item
public final class ReviewedElement extends XmlElement2 {
  public ReviewedElement(final int eventType, final ParseContext context) {
    super(eventType, context);
  }

  @Override
  public final void startElement(final String uri, final String localName,
      final String qName, final Attributes attributes) {
    String value = attributes.getValue("rId");
    // A non-numeric rId such as "rId3" makes Long.parseLong throw NumberFormatException, so this
    // handler accepts only plain decimal ids.
    if (value != null)
      Long.parseLong(value);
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
