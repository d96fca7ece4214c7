/*
 * Handles one table style element. Its start tag checks count, pivot and table without keeping
 * them. Each child with id 28 and element id 2182 is cast to TableStyleElement and appended to
 * items in arrival order, and any other child goes to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Element handler that collects {@link TableStyleElement} children.
 */
public final class TableStyle extends XmlElement2 {

  // Model children.
  public List/*<TableStyleElement>*/ items;

  /*
  TableStyle:
    (<TableStyleElement>)*
  */

  public TableStyle(int id, ParseContext parseContext) {
    super(id, parseContext);
  }

  @Override
  public final void startElement(final String uri, final String localName,
      final String qName, final Attributes attributes)
  {
    // Attributes are validated but not kept.
    String strCount = attributes.getValue("count");
    if (strCount != null) {
      parseLong(strCount);
    }
    // The name value is read and dropped, so nothing here records which style this element
    // describes.
    attributes.getValue("name");
    String strPivot = attributes.getValue("pivot");
    if (strPivot != null) {
      NodeFactory.toBooleanObject(strPivot);
    }
    String strTable = attributes.getValue("table");
    if (strTable != null) {
      NodeFactory.toBooleanObject(strTable);
    }
    super.startElement(uri, localName, qName, attributes);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void attachChild(int id, ParseContext parseContext, ElementHandler child) {
    switch (id) {
    case 28:
      switch (parseContext.getElementId()) {
      case 2182:
        // The cast holds only if the child handler made for element id 2182 is a
        // TableStyleElement. Any other type throws ClassCastException here.
        TableStyleElement element = (TableStyleElement) child;
        // Create the list on first use.
        if (items == null) {
          // items stays null until the first matching child, so a style with none leaves it null.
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
