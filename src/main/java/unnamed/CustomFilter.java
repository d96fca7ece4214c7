/*
 * Reads the operator and val attributes when the element starts, and passes every child straight
 * to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class CustomFilter extends XmlElement2
{
  public CustomFilter(int tag, ParseContext lastAttr)
  {
    super(tag, lastAttr);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    String ____operator = attributes.getValue("operator");
    // The operator text goes through ComparisonOperator.fromXmlValue only when present. val is
    // read as raw text with no conversion.
    if (____operator != null) {
      ComparisonOperator.fromXmlValue(____operator);
    }

    String ____val = attributes.getValue("val");

    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tagValue, ParseContext elemCtx, ElementHandler handler)
  {
    super.attachChild(tagValue, elemCtx, handler);
  }
}
