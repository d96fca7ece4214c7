package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Element handler that collects {@link TextFieldElement} children.
 */
public final class TextFieldsElement extends XmlElement2 {

  // Model children.
  private List/*<TextFieldElement>*/ items;

  /*
  TextFieldsElement:
    (<TextFieldElement>)*
  */

  public TextFieldsElement(int id, ParseContext parseContext) {
    super(id, parseContext);
  }

  @Override
  public final void startElement(final String uri, final String localName,
      final String qName, final Attributes attributes)
  {
    // Parsed but not kept.
    String strCount = attributes.getValue("count");
    if (strCount != null) {
      parseLong(strCount);
    }
    super.startElement(uri, localName, qName, attributes);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void attachChild(int id, ParseContext parseContext, ElementHandler child) {
    // Only id 2236 under id 28 is kept, cast to TextFieldElement. Other children reach the base
    // handler.
    switch (id) {
    case 28:
      switch (parseContext.getElementId()) {
      case 2236:
        TextFieldElement element = (TextFieldElement) child;
        // Create the list on first use.
        if (items == null) {
          // items stays null for an element without TextFieldElement children. count is never
          // compared with its size.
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
