/*
 * Reads an optional count attribute, then collects LongValue children that arrive with event type
 * 28 and element id 1978 into a private list made on the first one. All other children go to the
 * base attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

// List of values
public final class ValueList extends XmlElement2 {
  public ValueList(final int eventType, final ParseContext context) {
    super(eventType, context);
  }

  /**
   * Null until the first LongValue child attaches; duplicates and arrival order are kept.
   */
  private List values;
  @Override
  public final void startElement(final String uri, final String localName,
      final String qName, final Attributes attributes) {
    final String value = attributes.getValue("count");
    if (value != null) {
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
      case 1978:
        // ClassCastException follows if the handler for id 1978 is not a LongValue.
        final LongValue longValue = (LongValue) child;
        if (values == null)
          values = new ArrayList();
        values.add(longValue);
        return;
      default:
        break;
      }
      break;
    }
    super.attachChild(eventType, context, child);
  }
}
