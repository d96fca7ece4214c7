package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Element handler that reads a {@code count} attribute and collects
 * {@link RelationshipHandler} children.
 */
public final class TablePartList extends XmlElement2 {

  // Model children.
  public List/*<RelationshipHandler>*/ items;

  // Attributes.
  public Long count;

  public TablePartList(int id, ParseContext parseContext) {
    super(id, parseContext);
  }

  /**
   * count is stored before the base handler runs. If the parse throws, super.startElement is never
   * reached.
   */
  @Override
  public final void startElement(final String uri, final String localName, String qName,
      final Attributes attributes)
  {
    // Parse out attributes.
    String strCount = attributes.getValue("count");
    // Trivial to parse: simply attempt to parse the value as a {@code long}.
    if (strCount != null) {
      // count is kept as given and never compared with the number of items. It stays null when the
      // attribute is absent.
      this.count = parseLong(strCount);
    }
    super.startElement(uri, localName, qName, attributes);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void attachChild(int id, ParseContext parseContext, ElementHandler child) {
    // Only element id 2179 under id 28 is kept. Every other child falls through to the base
    // handler.
    switch (id) {
    case 28:
      switch (parseContext.getElementId()) {
      case 2179:
        RelationshipHandler element = (RelationshipHandler) child;
        // Create the list on first use.
        if (items == null) {
          // items stays null when no such child arrives, so readers must allow null as well as
          // empty.
          items = new ArrayList();
        }
        items.add(element);
        return;
      default: break;
      }
      break;
    default: break;
    }
    super.attachChild(id, parseContext, child);
  }
}
