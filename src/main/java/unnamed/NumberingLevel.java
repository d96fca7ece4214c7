/*
 * Builds the in-memory form of a numbering level. startElement stores ilvl as a BigInteger,
 * tentative as an OnOffAttribute and tplc as the bytes returned by parseHex, then calls
 * XmlElement2.startElement. attachChild keeps twelve known child handlers from group 35 in typed
 * fields, one field per element id, and forwards every other child to XmlElement2.attachChild.
 * Fields stay null when their attribute or child is absent.
 */
package unnamed;

import java.math.BigInteger;

import org.xml.sax.Attributes;

/**
 * Reads the {@code ilvl}, {@code tentative} and {@code tplc} attributes of a numbering level element and keeps its
 * known child elements.
 */
public final class NumberingLevel extends XmlElement2 {
  public OnOffElement numberingStyle;

  public LegacyNumbering legacy;
  public Justification jc;
  /**
   * shadingColor, borderColor and fillColor share the type NumberValue, so only the element id in
   * attachChild decides which field a child lands in.
   */
  public NumberValue shadingColor;
  public NumberValue borderColor;
  public LevelTextElement highlight;
  public FormatValElement paragraphStyle;
  public StyleParagraphPropertiesElement charStyle;
  public WordStringElement drawing;
  public RunProperties frame;
  public NumberValue fillColor;
  public LevelSuffixElement suffix;
  public BigInteger ilvl;
  public OnOffAttribute tentative;
  public byte[] tplc;

  public NumberingLevel(int aid, ParseContext pc) {
    super(aid, pc);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes) {
    String value;

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ilvl");
    if (value != null) {
      this.ilvl = parseBigInteger(value);
    }

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tentative");
    if (value != null) {
      this.tentative = new OnOffAttribute(value);
    }

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tplc");
    if (value != null) {
      this.tplc = parseHex(value);
    }

    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tid, ParseContext pc, ElementHandler child) {
    // Each matched case returns at once, so a kept child never also reaches the superclass. A
    // second child with the same id replaces the first.
    if (tid == 35) {
      switch (pc.getElementId()) {
      case 1312:
        // Each cast trusts the id-to-type mapping behind ParseContext; a handler of another type
        // for that id throws ClassCastException.
        this.numberingStyle = (OnOffElement)child;
        return;
      case 1368:
        this.legacy = (LegacyNumbering)child;
        return;
      case 1437:
        this.jc = (Justification)child;
        return;
      case 1439:
        this.shadingColor = (NumberValue)child;
        return;
      case 1440:
        this.borderColor = (NumberValue)child;
        return;
      case 1441:
        this.highlight = (LevelTextElement)child;
        return;
      case 1578:
        this.paragraphStyle = (FormatValElement)child;
        return;
      case 1649:
        this.charStyle = (StyleParagraphPropertiesElement)child;
        return;
      case 1653:
        this.drawing = (WordStringElement)child;
        return;
      case 1799:
        this.frame = (RunProperties)child;
        return;
      case 2100:
        this.fillColor = (NumberValue)child;
        return;
      case 2145:
        this.suffix = (LevelSuffixElement)child;
        return;
      }
    }
    super.attachChild(tid, pc, child);
  }
}
