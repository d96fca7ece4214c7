package unnamed;

import org.xml.sax.Attributes;

/**
 * Element handler that validates the {@code position} and {@code type} attributes.
 */
public final class TextFieldElement extends XmlElement2 {

  /*
  TextFieldElement:
  */

  public TextFieldElement(int id, ParseContext parseContext) {
    super(id, parseContext);
  }

  /**
   * position and type are checked by parsing and then dropped. Nothing is stored on this handler,
   * so reading the element yields no values.
   */
  @Override
  public final void startElement(final String uri, final String localName, String qName,
      final Attributes attributes)
  {
    // Attributes are validated but not kept.
    String strPosition = attributes.getValue("position");
    if (strPosition != null) {
      parseLong(strPosition);
    }
    String strType = attributes.getValue("type");
    if (strType != null) {
      TextFieldType.parse(strType);
    }
    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int id, ParseContext parseContext, ElementHandler child) {
    // Children go to the base handler.
    super.attachChild(id, parseContext, child);
  }
}
