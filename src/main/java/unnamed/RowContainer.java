/*
 * Collects listed child elements into a list and builds its own nested children. attachChild
 * checks the uri and then context.getElementId(): listed ids are appended, uri 35 id 803 is
 * dropped, and other pairs go to XmlElement2. Its uri 35 list is wider than
 * CustomXmlCellElement's: it adds 476, 880, 1088, 1264, 1790, 2036 and 2139 and lacks 2220.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class RowContainer extends XmlElement2 {

  /**
   * Created on the first kept child; null means no child was kept.
   */
  private List children;

  public RowContainer(int token, ParseContext options) {
    super(token, options);
  }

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
        case 476:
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
        case 880:
        case 1088:
        case 1264:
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
        case 1790:
        case 1939:
        case 2036:
        case 2139:
          addChild((XmlElement2) child);
          return;
        // 803 stops here and is neither stored nor passed to XmlElement2.
        case 803:
          return;
      } break;
    }
    super.attachChild(uri, context, child);
  }

  @Override public final ElementHandler createChild(int uri, ParseContext context) {
    switch (uri) {
      case 16: switch (context.getElementId()) {
        case 1598:
          return new InnerElement(uri, context);
      } break;
      case 35: switch (context.getElementId()) {
        // A nested 794 becomes another RowContainer, so the same id lists apply at every depth.
        case 794:
          return new RowContainer(uri, context);
        // 1939 gets a SingleChildElement, which attachChild then keeps in children.
        case 1939:
          return new SingleChildElement(uri, context);
      } break;
    }
    return super.createChild(uri, context);
  }
}
