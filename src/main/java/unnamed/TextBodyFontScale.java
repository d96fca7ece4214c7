/*
 * Captures the raw fontScale and lnSpcReduction attribute strings when the element starts, then
 * hands start and child handling to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Reads the {@code fontScale} and {@code lnSpcReduction} attributes.
 */
public final class TextBodyFontScale extends XmlElement2 {

  public String fontScale;
  public String lnSpcReduction;

  public TextBodyFontScale(int elementId, ParseContext context) {
    super(elementId, context);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attrs) {
    String value;
    // Each field is set only when its attribute is present, so a missing attribute leaves that
    // field null or at its earlier value.
    if ((value = attrs.getValue("fontScale")) != null) {
      fontScale = value;
    }
    if ((value = attrs.getValue("lnSpcReduction")) != null) {
      lnSpcReduction = value;
    }
    super.startElement(uri, localName, qName, attrs);
  }

  @Override
  public final void attachChild(int level, ParseContext context, ElementHandler newChild) {
    super.attachChild(level, context, newChild);
  }
}
