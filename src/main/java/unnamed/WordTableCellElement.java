/*
 * Gathers child handlers into one list. attachChild appends handlers attached under event 16 with
 * tags 1599 or 1598, or under event 35 with any tag in a long list, to children through addChild.
 * Tag 2225 under event 35 is kept separately in cellProps. createChild builds an InnerElement only
 * for tag 1598 under event 16 and leaves other children to the superclass. Unmatched events or
 * tags fall through to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Handler that collects a set of child elements into a list.
 */
public final class WordTableCellElement extends XmlElement2 {

  /**
   * Raw list in attach order, created on the first matching child. It stays null when none match,
   * so readers must check for null.
   */
  public List children;
  /**
   * Only tag 2225 under event 35 sets this field, and a second such child replaces the first.
   */
  public CellPropertiesElement cellProps;

  public WordTableCellElement(int event, ParseContext context) {
    super(event, context);
  }

  @Override
  public final void startElement(String uri, String localName, String name, Attributes attributes) {
    // The id lookup runs before the superclass handles the element, and the handler keeps no copy
    // of it.
    attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
    super.startElement(uri, localName, name, attributes);
  }

  @Override
  public final void attachChild(int event, ParseContext context, ElementHandler handler) {
    // Event 16 and event 35 have separate tag lists. Tag 1598 is collected only under event 16,
    // and 2225 is the only event 35 tag that is not appended to the list.
    switch (event) {
      case 16:
        switch (context.getTag()) {
          case 1599:
            addChild((XmlElement2) handler);
            return;
          case 1598:
            addChild((XmlElement2) handler);
            return;
          default:
        }
        // An unmatched tag under event 16 breaks out to the superclass call.
        break;
      case 35:
        switch (context.getTag()) {
          case 1647:
            addChild((XmlElement2) handler);
            return;
          case 1511:
            addChild((XmlElement2) handler);
            return;
          case 861:
            addChild((XmlElement2) handler);
            return;
          case 1515:
            addChild((XmlElement2) handler);
            return;
          case 533:
            addChild((XmlElement2) handler);
            return;
          case 1516:
            addChild((XmlElement2) handler);
            return;
          case 1513:
            addChild((XmlElement2) handler);
            return;
          case 717:
            addChild((XmlElement2) handler);
            return;
          case 1678:
            addChild((XmlElement2) handler);
            return;
          case 718:
            addChild((XmlElement2) handler);
            return;
          case 1294:
            addChild((XmlElement2) handler);
            return;
          case 794:
            addChild((XmlElement2) handler);
            return;
          case 1512:
            addChild((XmlElement2) handler);
            return;
          case 1679:
            addChild((XmlElement2) handler);
            return;
          case 1514:
            addChild((XmlElement2) handler);
            return;
          case 799:
            addChild((XmlElement2) handler);
            return;
          case 396:
            addChild((XmlElement2) handler);
            return;
          case 2195:
            addChild((XmlElement2) handler);
            return;
          case 1759:
            addChild((XmlElement2) handler);
            return;
          case 796:
            addChild((XmlElement2) handler);
            return;
          case 532:
            addChild((XmlElement2) handler);
            return;
          case 800:
            addChild((XmlElement2) handler);
            return;
          case 795:
            addChild((XmlElement2) handler);
            return;
          case 2225:
            this.cellProps = (CellPropertiesElement) handler;
            return;
          case 797:
            addChild((XmlElement2) handler);
            return;
          case 1939:
            addChild((XmlElement2) handler);
            return;
          case 801:
            addChild((XmlElement2) handler);
            return;
          case 798:
            addChild((XmlElement2) handler);
            return;
          case 802:
            addChild((XmlElement2) handler);
            return;
          // An unmatched tag under event 35 falls off the end of both switches and reaches the
          // superclass call.
          default:
        }
    }
    super.attachChild(event, context, handler);
  }

  @Override
  public final ElementHandler createChild(int event, ParseContext context) {
    // createChild builds an InnerElement only for event 16 with tag 1598. attachChild's event 16
    // branch then appends a tag 1598 child, and tag 1599 children are created by the superclass.
    if (event == 16) {
      switch (context.getTag()) {
        case 1598:
          return new InnerElement(event, context);
        default:
      }
    }
    return super.createChild(event, context);
  }

  /**
   * The list is allocated on the first call and keeps duplicates in call order.
   */
  private void addChild(XmlElement2 handler) {
    if (this.children == null) {
      this.children = new ArrayList();
    }
    this.children.add((Object) handler);
  }
}
