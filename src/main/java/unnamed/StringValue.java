/*
 * Stores the val attribute as raw text and passes every child to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class StringValue extends XmlElement2
{
  /**
   * Stays null when val is absent. An empty attribute is stored as an empty string, not null.
   */
  public String value;

  public StringValue(int tag, ParseContext lastAttr)
  {
    super(tag, lastAttr);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    String ____val = attributes.getValue("val");
    if (____val != null) {
      this.value = ____val;
    }
    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tagValue, ParseContext elemCtx, ElementHandler handler)
  {
    super.attachChild(tagValue, elemCtx, handler);
  }
}
