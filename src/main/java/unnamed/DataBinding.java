/*
 * Handles an element with no state of its own. startElement and attachChild both end by calling
 * the XmlElement2 versions, and no field is set.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DataBinding extends XmlElement2 {

  public DataBinding(int token, ParseContext options) {
    super(token, options);
  }

  @Override
  public final void startElement(String ns, String sl, String rl, Attributes att) {
    att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "prefixMappings");
    att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "storeItemID");
    att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "xpath");
    super.startElement(ns, sl, rl, att);
  }

  /**
   * Delegates every child unchanged, so children are handled as in XmlElement2.
   */
  @Override public final void attachChild(int uri, ParseContext context, ElementHandler child) {
    super.attachChild(uri, context, child);
  }
}
