/*
 * Handles the container of table styles. The start tag's count, defaultPivotStyle and
 * defaultTableStyle are read and dropped. Each child with id 28 and element id 2181 is cast to
 * TableStyle and appended to items in arrival order, and everything else goes to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Element handler that collects {@link TableStyle} children.
 */
public final class TableStyles extends XmlElement2 {

  /*
  TableStyles:
    (<TableStyle>)*
  */

  // Model children.
  public List/*<TableStyle>*/ items;

  public TableStyles(int id, ParseContext parseContext) {
    super(id, parseContext);
  }

  @Override
  public final void startElement(final String uri, final String localName, String qName,
      final Attributes attributes)
  {
    // Attributes are validated but not kept.
    String strCount = attributes.getValue("count");
    // count is parsed only as a check and is never compared with the size of items.
    if (strCount != null) {
      parseLong(strCount);
    }
    attributes.getValue("defaultPivotStyle");
    attributes.getValue("defaultTableStyle");
    super.startElement(uri, localName, qName, attributes);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void attachChild(int id, ParseContext parseContext, ElementHandler child) {
    switch (id) {
    case 28:
      switch (parseContext.getElementId()) {
      case 2181:
        TableStyle element = (TableStyle) child;
        // Create the list on first use.
        if (items == null) {
          // items stays null until the first TableStyle arrives, so an element with none leaves it
          // null.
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
