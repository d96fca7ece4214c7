/*
 * Handles an element that stores nothing. startElement and attachChild both end in the XmlElement2
 * versions.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DocPartBehavior extends XmlElement2 {

  public DocPartBehavior(int token, ParseContext options) {
    super(token, options);
  }

  @Override
  public final void startElement(String ns, String sl, String rl, Attributes att) {
    // val is looked up by namespace and local name, so a val attribute outside this namespace is
    // not found.
    String a1 = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
    if (a1 != null) ReferenceScope.fromValue(a1);
    super.startElement(ns, sl, rl, att);
  }

  @Override public final void attachChild(int uri, ParseContext context, ElementHandler child) {
    super.attachChild(uri, context, child);
  }
}
