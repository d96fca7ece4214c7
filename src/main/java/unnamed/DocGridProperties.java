/*
 * Reads grid settings from an element's attributes into public fields: linePitch goes into value
 * and type goes into gridType.
 */
package unnamed;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public final class DocGridProperties extends XmlElement2 {

  public BigInteger value;
  public GridType gridType;

  public DocGridProperties(int token, ParseContext options) {
    super(token, options);
  }

  @Override
  public final void startElement(String ns, String sl, String rl, Attributes att) {
    String a1 = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "charSpace");
    if (a1 != null) parseBigInteger(a1);
    String a2 = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "linePitch");
    // Each field is set only when its attribute is present, so a missing attribute leaves the
    // field null for a new object.
    if (a2 != null) this.value = parseBigInteger(a2);
    String a3 = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type");
    // GridType.fromValue turns the raw attribute text into the enum.
    if (a3 != null) this.gridType = GridType.fromValue(a3);
    super.startElement(ns, sl, rl, att);
  }

  /**
   * Adds no child handling; every child goes to XmlElement2.
   */
  @Override public final void attachChild(int uri, ParseContext context, ElementHandler child) {
    super.attachChild(uri, context, child);
  }
}
