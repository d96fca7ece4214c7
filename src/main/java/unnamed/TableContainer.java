/*
 * Collects listed child elements into a list in the order they are attached, and builds some
 * nested children itself. attachChild checks the uri first and then context.getElementId(). Listed
 * ids under uri 16 or uri 35 are appended, uri 35 id 803 is dropped, and any other pair goes to
 * XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Keeps the same child ids as CustomXmlCellElement, except that 2276 replaces 2220.
 */
public final class TableContainer extends XmlElement2 {

  /**
   * Lazily created; it stays null if no listed child is attached.
   */
  private List children;

  public TableContainer(int token, ParseContext options) {
    super(token, options);
  }

  /**
   * Keeps duplicates, so each attached child gets its own entry.
   */
  private void addChild(XmlElement2 child) {
    if (this.children == null) this.children = new ArrayList();
    this.children.add(child);
  }

  @Override
  public final void startElement(String ns, String sl, String rl, Attributes att) {
    att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "element");
    att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uri");
    super.startElement(ns, sl, rl, att);
  }

  /**
   * Each kept child is cast to XmlElement2, so a handler of another type throws
   * ClassCastException.
   */
  @Override public final void attachChild(int uri, ParseContext context, ElementHandler child) {
    switch (uri) {
      case 16: switch (context.getElementId()) {
        case 1598:
          addChild((XmlElement2) child);
          return;
        case 1599:
          addChild((XmlElement2) child);
          return;
      } break;
      case 35: switch (context.getElementId()) {
        case 532:
        case 533:
        case 717:
        case 718:
        case 794:
        case 795:
        case 796:
        case 797:
        case 798:
        case 799:
        case 800:
        case 801:
        case 802:
        case 861:
        case 1294:
        case 1511:
        case 1512:
        case 1513:
        case 1514:
        case 1515:
        case 1516:
        case 1678:
        case 1679:
        case 1759:
        case 1939:
        case 2276:
          addChild((XmlElement2) child);
          return;
        // 803 is consumed here, so XmlElement2.attachChild never sees it.
        case 803:
          return;
      } break;
    }
    super.attachChild(uri, context, child);
  }

  @Override public final ElementHandler createChild(int uri, ParseContext context) {
    switch (uri) {
      case 16: switch (context.getElementId()) {
        // Only 1598 of the two uri 16 ids gets a handler here; 1599 comes from the base class.
        case 1598:
          return new InnerElement(uri, context);
      } break;
      case 35: switch (context.getElementId()) {
        // Nesting recurses into TableContainer. Id 1939 gets an SdtElement rather than the
        // paragraph container's ContentWrapper.
        case 794:
          return new TableContainer(uri, context);
        case 1939:
          return new SdtElement(uri, context);
      } break;
    }
    return super.createChild(uri, context);
  }
}
