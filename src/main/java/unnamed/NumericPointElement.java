/*
 * Holds one indexed value from an XML element. startElement reads the idx attribute into index,
 * and attachChild keeps the string of one particular child element as text.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class NumericPointElement extends XmlElement2 {

  public long index;
  public String text;

  public NumericPointElement(int kind, ParseContext context) {
    super(kind, context);
  }

  public final void startElement(String uri, String localName, String qName, Attributes attributes) {
    String val;

    val = attributes.getValue("formatCode");

    val = attributes.getValue("idx");
    if (val != null) {
      // Long.parseLong throws NumberFormatException on a non-numeric idx; a missing idx leaves
      // index at 0.
      index = Long.parseLong(val);
    }

    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int kind, ParseContext context, ElementHandler child) {
    if (kind == 1) {
      switch (context.getElementId()) {
        case 2346:
          text = ((XmlElement2) child).getString();
          return;

        default:
          break;
      }
    }
    super.attachChild(kind, context, child);
  }
}
