/*
 * Parses an element's val attribute with parseBigInteger into the public field value. When val is
 * absent, value stays null for a new object.
 */
package unnamed;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public final class NumberValue extends XmlElement2 {

  public BigInteger value;

  public NumberValue(int token, ParseContext options) {
    super(token, options);
  }

  @Override
  public final void startElement(String ns, String sl, String rl, Attributes att) {
    // Looked up by namespace and local name, so only a val attribute in this namespace counts.
    String a1 = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    if (a1 != null) this.value = parseBigInteger(a1);
    super.startElement(ns, sl, rl, att);
  }

  @Override public final void attachChild(int uri, ParseContext context, ElementHandler child) {
    super.attachChild(uri, context, child);
  }
}
