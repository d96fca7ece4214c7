/*
 * Stores the uri 35 children with ids 1651 and 1801 in pPrDefault and rPrDefault. Any other child
 * goes to XmlElement2.
 */
package unnamed;

public final class DocDefaultsElement extends XmlElement2 {

  public ParagraphPropertiesDefaultElement pPrDefault;
  public RunPropertiesDefaultElement rPrDefault;

  public DocDefaultsElement(int token, ParseContext options) {
    super(token, options);
  }

  @Override public final void attachChild(int uri, ParseContext context, ElementHandler child) {
    switch (uri) {
      case 35: switch (context.getElementId()) {
        case 1651:
          // A repeated 1651 replaces the earlier value, so the last one wins; the same holds for
          // 1801 below.
          pPrDefault = (ParagraphPropertiesDefaultElement) child;
          return;
        case 1801:
          rPrDefault = (RunPropertiesDefaultElement) child;
          return;
      } break;
    }
    super.attachChild(uri, context, child);
  }
}
