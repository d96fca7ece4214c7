/*
 * Handles an element whose optional val attribute is passed to parseInteger before normal start
 * handling; child attachment goes to the base class unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Element that reads an optional {@code val} attribute.
 */
public final class DepthPercentElement extends XmlElement2 {

  public DepthPercentElement(int elementId, ParseContext context) {
    super(elementId, context);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attrs) {
    String v = attrs.getValue("val");
    // An absent val skips the parse step, and the base start handling still runs either way.
    if (v != null) {
      parseInteger(v);
    }
    super.startElement(uri, localName, qName, attrs);
  }

  @Override
  public final void attachChild(int level, ParseContext context, ElementHandler newChild) {
    super.attachChild(level, context, newChild);
  }
}
