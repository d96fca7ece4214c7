/*
 * Reads connectionId and id through Long.parseLong and fetches r at element start before the base
 * startElement runs. For event type 28, children with ids 1036 and 2424 are dropped, and every
 * other child goes to the base attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

// Connection information
public final class SingleXmlCellElement extends XmlElement2 {
  public SingleXmlCellElement(final int eventType, final ParseContext context) {
    super(eventType, context);
  }

  @Override
  public final void startElement(final String uri, final String localName,
      final String qName, final Attributes attributes) {
    String value = attributes.getValue("connectionId");
    // Either id aborts the method with NumberFormatException if it is not a decimal long, such as
    // "x1".
    if (value != null)
      Long.parseLong(value);
    value = attributes.getValue("id");
    if (value != null)
      Long.parseLong(value);
    value = attributes.getValue("r");
    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(final int eventType, final ParseContext context,
      final ElementHandler child) {
    switch (eventType) {
    case 28:
      switch (context.getElementId()) {
      // Returning here keeps these children away from the base attachChild.
      case 1036:
        return;
      case 2424:
        return;
      default:
        break;
      }
      break;
    }
    super.attachChild(eventType, context, child);
  }
}
