package unnamed;

import org.xml.sax.Attributes;

/**
 * Element handler that validates a boolean {@code val} attribute without keeping it.
 */
public final class BooleanFilterValue extends XmlElement2 {

  public BooleanFilterValue(int id, ParseContext parseContext) {
    super(id, parseContext);
  }

  @Override
  public final void startElement(final String uri, final String localName, String qName,
      final Attributes attributes)
  {
    // val is checked through NodeFactory.toBooleanObject and then dropped. An absent val skips the check.
    String strVal = attributes.getValue("val");
    if (strVal != null) {
      NodeFactory.toBooleanObject(strVal);
    }
    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int id, ParseContext parseContext, ElementHandler child) {
    // Children go to the base handler.
    super.attachChild(id, parseContext, child);
  }
}
