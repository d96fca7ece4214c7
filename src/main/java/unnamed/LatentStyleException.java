/*
 * Handles one latent style exception element. startElement passes each on/off attribute to an
 * OnOffAttribute constructor and uiPriority to parseBigInteger, keeps none of the results, then
 * calls XmlElement2.startElement. LatentStyles collects instances of this class as its children
 * under id 1420 in group 35.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Parses the attributes of a single latent style exception ({@code locked}, {@code name}, {@code qFormat},
 * {@code semiHidden}, {@code uiPriority}, {@code unhideWhenUsed}) without keeping them.
 */
public final class LatentStyleException extends XmlElement2 {
  public LatentStyleException(int aid, ParseContext pc) {
    super(aid, pc);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes) {
    String value;

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "locked");
    if (value != null) {
      // Each OnOffAttribute is created and discarded, so nothing on this object changes; its state
      // after parsing is the same whatever the attribute values are.
      new OnOffAttribute(value);
    }

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name");
    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "qFormat");
    if (value != null) {
      new OnOffAttribute(value);
    }

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "semiHidden");
    if (value != null) {
      new OnOffAttribute(value);
    }

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uiPriority");
    if (value != null) {
      // uiPriority goes through parseBigInteger, and the returned number is dropped.
      parseBigInteger(value);
    }

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "unhideWhenUsed");
    if (value != null) {
      new OnOffAttribute(value);
    }

    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tid, ParseContext pc, ElementHandler child) {

    super.attachChild(tid, pc, child);
  }
}
