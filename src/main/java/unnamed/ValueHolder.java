/*
 * Keeps one static string that setValue overwrites. All instances share it, so each call replaces
 * the previous value, while instance handling defers to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ValueHolder extends XmlElement2 {

  /** The last val that an XmlValueHandler element carried. */
  static String value;

  /**
   * Overwrites rather than appends, so only the latest value remains; a null argument is stored as
   * given.
   */
  static void setValue(String val) {
    value = val;
  }

  public ValueHolder(int token, ParseContext options) {
    super(token, options);
  }

  @Override
  public final void startElement(String ns, String sl, String rl, Attributes att) {
    att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    super.startElement(ns, sl, rl, att);
  }

  @Override public final void attachChild(int uri, ParseContext context, ElementHandler child) {
    super.attachChild(uri, context, child);
  }
}
