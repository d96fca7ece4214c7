/*
 * Checks four optional attributes as the start tag arrives, then drops every result before handing
 * the tag to XmlElement2. filterVal and val are parsed as numbers, and percent and top as flags.
 * It keeps no state, and all children go to the base handler.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Element handler that validates filter attributes without keeping them.
 */
public final class FilterCriteria extends XmlElement2 {

  /*
  FilterCriteria:
  */

  public FilterCriteria(int id, ParseContext parseContext) {
    super(id, parseContext);
  }

  @Override
  public final void startElement(final String uri, final String localName, String qName,
      final Attributes attributes)
  {
    String strFilterVal = attributes.getValue("filterVal");
    if (strFilterVal != null) {
      parseDouble(strFilterVal);
    }
    String strPercent = attributes.getValue("percent");
    if (strPercent != null) {
      NodeFactory.toBooleanObject(strPercent);
    }
    String strTop = attributes.getValue("top");
    if (strTop != null) {
      NodeFactory.toBooleanObject(strTop);
    }
    String strVal = attributes.getValue("val");
    if (strVal != null) {
      // Unlike filterVal, val goes straight to Double.parseDouble, which throws
      // NumberFormatException on text such as "abc".
      Double.parseDouble(strVal);
    }
    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int id, ParseContext parseContext, ElementHandler child) {
    super.attachChild(id, parseContext, child);
  }
}
