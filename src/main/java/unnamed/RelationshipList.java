/*
 * Reads an optional count attribute, then collects ReviewedElement children that arrive with event
 * type 28 and element id 1848 into a private list made on first use. Any other event type or id is
 * forwarded to the base attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

// List of relationship items
public final class RelationshipList extends XmlElement2 {
  public RelationshipList(final int eventType, final ParseContext context) {
    super(eventType, context);
  }

  /**
   * Null until the first relationship item attaches; after that it holds items in arrival order,
   * duplicates included.
   */
  private List relationships;
  @Override
  public final void startElement(final String uri, final String localName,
      final String qName, final Attributes attributes) {
    final String value = attributes.getValue("count");
    if (value != null) {
      // count is read independently of the list, whose size depends only on the children actually
      // attached.
      parseLong(value);
    }
    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(final int eventType, final ParseContext context,
      final ElementHandler child) {
    switch (eventType) {
    case 28:
      switch (context.getElementId()) {
      case 1848: // Relationship item
        // The child must be a ReviewedElement, or the cast throws ClassCastException.
        final ReviewedElement relationship = (ReviewedElement) child;
        if (relationships == null)
          relationships = new ArrayList();
        relationships.add(relationship);
        return;
      default:
        break;
      }
      break;
    }
    super.attachChild(eventType, context, child);
  }
}
