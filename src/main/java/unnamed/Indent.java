/*
 * Captures paragraph indentation from one WordprocessingML element during SAX parsing.
 * startElement reads each of the six length attributes into its own EmuLength field, runs each
 * matching Chars attribute through parseBigInteger without storing the result, then hands off to
 * XmlElement2.startElement. A field stays null when its attribute is absent, and a later call that
 * lacks the attribute does not clear a value set earlier. Children pass straight to
 * XmlElement2.attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Reads the indentation attributes (start, end, left, right, hanging and first line) of a WordprocessingML element.
 * <p>
 * The length values are kept; the matching character-unit values ({@code *Chars}) are only parsed.
 */
public final class Indent extends XmlElement2 {
  public EmuLength firstLine;

  public EmuLength right;

  public EmuLength end;

  public EmuLength hanging;

  public EmuLength left;

  public EmuLength start;

  public Indent(int aid, ParseContext pc) {
    super(aid, pc);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes) {
    String value;

    // Attributes are read in alphabetical order of local name, each length followed by its Chars
    // form; if a constructor or parser throws, the attributes after it are not read.
    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "end");
    if (value != null) {
      this.end = new EmuLength(value);
    }

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "endChars");
    if (value != null) {
      // The Chars value is parsed and then dropped, so a reader of this object only ever sees the
      // length forms, never character-unit indents.
      parseBigInteger(value);
    }

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstLine");
    if (value != null) {
      this.firstLine = new EmuLength(value);
    }

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstLineChars");
    if (value != null) {
      parseBigInteger(value);
    }

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hanging");
    if (value != null) {
      this.hanging = new EmuLength(value);
    }

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hangingChars");
    if (value != null) {
      parseBigInteger(value);
    }

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "left");
    if (value != null) {
      this.left = new EmuLength(value);
    }

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "leftChars");
    if (value != null) {
      parseBigInteger(value);
    }

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "right");
    if (value != null) {
      this.right = new EmuLength(value);
    }

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rightChars");
    if (value != null) {
      parseBigInteger(value);
    }

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "start");
    if (value != null) {
      this.start = new EmuLength(value);
    }

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "startChars");
    if (value != null) {
      parseBigInteger(value);
    }
    
    // The superclass call comes after every attribute, so it runs only if no EmuLength constructor
    // or parseBigInteger call threw.
    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tid, ParseContext pc, ElementHandler child) {

    super.attachChild(tid, pc, child);
  }
}
