/*
 * Handles a legacy numbering element. startElement builds an OnOffAttribute for legacy and an
 * EmuLength for each of legacyIndent and legacySpace when present, discards them, then calls
 * XmlElement2.startElement. NumberingLevel keeps instances of this class in its legacy field when
 * they are attached under id 1368 in group 35.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Parses the {@code legacy}, {@code legacyIndent} and {@code legacySpace} attributes of a numbering level element
 * without keeping them.
 */
public final class LegacyNumbering extends XmlElement2 {
  public LegacyNumbering(int aid, ParseContext pc) {
    super(aid, pc);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes) {
    String value;

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "legacy");
    if (value != null) {
      new OnOffAttribute(value);
    }

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "legacyIndent");
    if (value != null) {
      new EmuLength(value);
    }

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "legacySpace");
    if (value != null) {
      new EmuLength(value);
    }

    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tid, ParseContext pc, ElementHandler child) {

    super.attachChild(tid, pc, child);
  }
}
