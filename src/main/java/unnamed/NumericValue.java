/*
 * Stores the val attribute as a double and passes every child to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class NumericValue extends XmlElement2
{
  /**
   * Stays 0.0 when val is absent, so a missing value cannot be told apart from an explicit "0".
   */
  public double value;

  public NumericValue(int tag, ParseContext lastAttr)
  {
    super(tag, lastAttr);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    String ____val = attributes.getValue("val");
    if (____val != null) {
      // Double.parseDouble accepts forms such as "1e3", giving 1000.0. Text that is not a number
      // throws NumberFormatException before super.startElement runs.
      this.value = Double.parseDouble(____val);
    }
    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tagValue, ParseContext elemCtx, ElementHandler handler)
  {
    super.attachChild(tagValue, elemCtx, handler);
  }
}
