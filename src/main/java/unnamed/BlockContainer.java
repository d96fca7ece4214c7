/*
 * Collects selected child elements of one parsed element into a list. createChild chooses the
 * handler type for some children, and attachChild decides whether to keep each child. attachChild
 * checks the uri first and then context.getElementId(). Listed ids under uri 16 or uri 35 are
 * appended, uri 35 id 803 is dropped, and any other pair goes to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class BlockContainer extends XmlElement2 {

  /**
   * Created on the first kept child, so it stays null when none is kept; children are appended in
   * the order attachChild receives them.
   */
  private List children;

  public BlockContainer(int token, ParseContext options) {
    super(token, options);
  }

  private void addChild(XmlElement2 child) {
    if (this.children == null) this.children = new ArrayList();
    this.children.add(child);
  }

  @Override
  public final void startElement(String ns, String sl, String rl, Attributes att) {
    // Attribute values are read but not kept
    att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "element");
    att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uri");
    super.startElement(ns, sl, rl, att);
  }

  /**
   * Each kept child is cast to XmlElement2, so a handler of another type under a listed id throws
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
        case 1647:
        case 1678:
        case 1679:
        case 1759:
        case 1939:
        case 2195:
          addChild((XmlElement2) child);
          return;
        case 803:
          return;
      } break;
    }
    super.attachChild(uri, context, child);
  }

  /**
   * Only uri 16 id 1598 gets an InnerElement here; every other child, including each uri 35 id
   * kept above, is built by XmlElement2.createChild.
   */
  @Override public final ElementHandler createChild(int uri, ParseContext context) {
    switch (uri) {
      case 16: switch (context.getElementId()) {
        case 1598:
          return new InnerElement(uri, context);
      } break;
    }
    return super.createChild(uri, context);
  }
}
