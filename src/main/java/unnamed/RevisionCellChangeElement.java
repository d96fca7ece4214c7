/*
 * Reads fourteen attributes at element start and then defers to the base startElement. Eleven are
 * flags converted by NodeFactory.toBooleanObject, numFmtId goes through the inherited parseLong,
 * and rId and sId go through Long.parseLong. attachChild drops children that arrive with event
 * type 28 and one of five element ids, returning without attaching them, and forwards every other
 * child to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

// Differential format
public final class RevisionCellChangeElement extends XmlElement2 {
  public RevisionCellChangeElement(final int eventType, final ParseContext context) {
    super(eventType, context);
  }

  @Override
  public final void startElement(final String uri, final String localName,
      final String qName, final Attributes attributes) {
    String value = attributes.getValue("dxf");
    // Every attribute read below is optional: a null from SAX getValue skips the conversion, so an
    // element carrying only a few attributes converts just those.
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("endOfListFormulaUpdate");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("numFmtId");
    if (value != null)
      parseLong(value);
    value = attributes.getValue("odxf");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("oldPh");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("oldQuotePrefix");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("ph");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("quotePrefix");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("ra");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("rId");
    // rId and sId use Long.parseLong directly, so a value like "-1" parses but "1e3" throws
    // NumberFormatException and stops the method before super.startElement.
    if (value != null)
      Long.parseLong(value);
    value = attributes.getValue("s");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("sId");
    if (value != null)
      Long.parseLong(value);
    value = attributes.getValue("ua");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("xfDxf");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(final int eventType, final ParseContext context,
      final ElementHandler child) {
    switch (eventType) {
    case 28:
      switch (context.getElementId()) {
      // Ids 1036, 1533, 1534, 1608 and 1613 return at once, so their child handlers are neither
      // stored nor given to the base attachChild.
      case 1036:
        return;
      case 1533:
        return;
      case 1534:
        return;
      case 1608:
        return;
      case 1613:
        return;
      default:
        break;
      }
      break;
    }
    // Any other event type, or event type 28 with an unlisted id, reaches the base attachChild.
    super.attachChild(eventType, context, child);
  }
}
