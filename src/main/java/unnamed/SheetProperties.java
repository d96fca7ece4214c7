/*
 * Reads sheet-level flag attributes through NodeFactory.toBooleanObject at element start and
 * records one kind of child. For event type 28, a child with element id 1660 is cast to
 * PageSetUpProperties and kept in a public field, and children with ids 1640 and 2172 are dropped.
 * All others go to the base attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

// Sheet properties
public final class SheetProperties extends XmlElement2 {
  public SheetProperties(final int eventType, final ParseContext context) {
    super(eventType, context);
  }

  /**
   * Null until a child with id 1660 attaches; a second such child replaces the first.
   */
  public PageSetUpProperties pageSetupProperties;
  @Override
  public final void startElement(final String uri, final String localName,
      final String qName, final Attributes attributes) {
    String value = attributes.getValue("codeName");
    value = attributes.getValue("enableFormatConditionsCalculation");
    // Each flag is converted only when present, so missing attributes leave nothing to convert.
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("filterMode");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("published");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("syncHorizontal");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("syncRef");
    value = attributes.getValue("syncVertical");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("transitionEntry");
    if (value != null)
      NodeFactory.toBooleanObject(value);
    value = attributes.getValue("transitionEvaluation");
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
      case 1640:
        // Returning without storing means children with ids 1640 and 2172 never reach the base
        // attachChild.
        return;
      case 1660:
        // The cast throws ClassCastException if the handler made for id 1660 is not a
        // PageSetUpProperties.
        pageSetupProperties = (PageSetUpProperties) child;
        return;
      case 2172:
        return;
      default:
        break;
      }
      break;
    }
    super.attachChild(eventType, context, child);
  }
}
