package unnamed;

import org.xml.sax.Attributes;

/**
 * Parses the {@code val} attribute of a WordprocessingML element as a {@code MailMergeType} value without keeping it.
 */
public final class MainDocumentTypeElement extends XmlElement2 {
  public MainDocumentTypeElement(int aid, ParseContext pc) {
    super(aid, pc);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes) {
    String value;

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    if (value != null) {
      // The MailMergeType result is dropped. An absent val skips the call, and nothing about the
      // attribute is stored.
      MailMergeType.fromXmlValue(value);
    }

    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tid, ParseContext pc, ElementHandler child) {

    super.attachChild(tid, pc, child);
  }
}
