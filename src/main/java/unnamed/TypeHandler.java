/*
 * Reads the type attribute from the main WordprocessingML namespace and converts it with
 * TypeValue.fromValue before handing the element to the superclass. The handler declares no
 * fields, and child attachment is left to the superclass.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Handler that reads a type attribute.
 */
public final class TypeHandler extends XmlElement2 {
  
  public TypeHandler(int event, ParseContext context) {
    super(event, context);
  }

  @Override
  public final void startElement(String uri, String localName, String name, Attributes attributes) {
    // Get type value
    String type = attributes.getValue(
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type");
    if (type != null) {
      TypeValue typeValue = TypeValue.fromValue(type);
    }
    super.startElement(uri, localName, name, attributes);
  }

  @Override
  public final void attachChild(int event, ParseContext context, ElementHandler handler) {
    super.attachChild(event, context, handler);
  }
}
