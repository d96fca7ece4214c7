/*
 * Reads the val attribute of an element into the double field value, which stays 0.0 when the
 * attribute is absent; attachChild only delegates.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DoubleValue
  extends XmlElement2
{
  public double value;

  public DoubleValue(int namespaceIndex, ParseContext context)
  {
    super(namespaceIndex, context);
  }

  @Override
  public final void startElement(String namespaceURI, String localName, String qName, Attributes attrs)
  {
    String value_val =  attrs.getValue("val");
    if (value_val != null) {
      // Double.parseDouble throws NumberFormatException on text that is not a number.
      this.value = Double.parseDouble(value_val);
     }

    super.startElement(namespaceURI, localName, qName, attrs);
  }

  @Override
  public final void attachChild(int namespaceIndex, ParseContext context, ElementHandler child) {
    super.attachChild(namespaceIndex, context, child);
  }
}
