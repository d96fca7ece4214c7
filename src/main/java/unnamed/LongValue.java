/*
 * Reads the val attribute of its element, passes it through Long.parseLong, then hands control to
 * the base startElement; children go unchanged to the base attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

// Long value
public final class LongValue extends XmlElement2 {
  public LongValue(final int eventType, final ParseContext context) {
    super(eventType, context);
  }

  @Override
  public final void startElement(final String uri, final String localName,
      final String qName, final Attributes attributes) {
    final String value = attributes.getValue("val");
    if (value != null) {
      // A NumberFormatException for text such as "12a", or for a value past Long.MAX_VALUE, stops
      // the method before super.startElement.
      Long.parseLong(value);
    }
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
