/*
 * Handles an element whose optional val attribute is parsed with ValueType.fromString into the
 * public valueType field before the element goes on to XmlElement2; attachChild passes every child
 * straight to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class TimeUnitElement extends XmlElement2
{
  public TimeUnitElement(int depth, ParseContext stack)
  {
    super(depth, stack);
  }
  @Override
  public final void startElement(String uri, String localName, String name, Attributes attrs)
  {
    // Without a val attribute, valueType keeps its previous value (null by default).
    String value = attrs.getValue("val");
    if(value != null)
      valueType = ValueType.fromString(value);
    super.startElement(uri, localName, name, attrs);
  }
  @Override
  public final void attachChild(int depth, ParseContext stack, ElementHandler child)
  {
    super.attachChild(depth, stack, child);
  }
  public ValueType valueType;
}
