/*
 * Reads an optional count attribute, then collects RangeIndexes children that arrive with event
 * type 28 and element id 1813 into a private list made on first use. All other children go to the
 * base attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

// List of ranges
public final class RangeList extends XmlElement2 {
  public RangeList(final int eventType, final ParseContext context) {
    super(eventType, context);
  }

  private List ranges;
  @Override
  public final void startElement(final String uri, final String localName,
      final String qName, final Attributes attributes) {
    final String value = attributes.getValue("count");
    if (value != null) {
      // The list size comes from the children actually attached, not from this count attribute.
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
      case 1813: // Range indexes
        // ClassCastException results if the handler for id 1813 is not a RangeIndexes.
        final RangeIndexes range = (RangeIndexes) child;
        if (ranges == null)
          ranges = new ArrayList();
        ranges.add(range);
        return;
      default:
        break;
      }
      break;
    }
    super.attachChild(eventType, context, child);
  }
}
