/*
 * Collects child handlers into one list. When a child attaches under table id 35 with one of a
 * fixed set of tags, attachChild casts it to XmlElement2 and appends it through addChild, which
 * creates the list on first use. Any other table id or tag falls through to the superclass
 * attachChild. The list keeps attach order and holds duplicates. It stays null until the first
 * matching child arrives, so readers must check for null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ElementListHandler extends XmlElement2 {
  /** Collected child elements. */
  private List children;

  public ElementListHandler(int tableId, ParseContext fs) {
    super(tableId, fs);
  }

  /** Adds a child element to the list, creating it on first use. */
  private void addChild(XmlElement2 b) {
    // The first matching child allocates the list, so an element with no matching children leaves
    // it null.
    if (this.children == null)
      this.children = new ArrayList(); 
    this.children.add(b);
  }

  @Override
  public final void attachChild(int tableId, ParseContext fs, ElementHandler r0) {
    // Every listed tag under table id 35 takes the same path, so adding a tag only needs another
    // case label. The cast throws ClassCastException if the attached handler is not an
    // XmlElement2. Example: tag 1336 under table id 35 is appended and the method returns, while
    // the same tag under table id 16 reaches the superclass.
    switch (tableId) {
      case 35:
        switch (fs.getTag()) {
          case 1336:
            addChild((XmlElement2)r0);
            return;
          case 969:
            addChild((XmlElement2)r0);
            return;
          case 1964:
            addChild((XmlElement2)r0);
            return;
          case 455:
            addChild((XmlElement2)r0);
            return;
          case 2380:
            addChild((XmlElement2)r0);
            return;
          case 2361:
            addChild((XmlElement2)r0);
            return;
          case 1001:
            addChild((XmlElement2)r0);
            return;
          case 1286:
            addChild((XmlElement2)r0);
            return;
          case 616:
            addChild((XmlElement2)r0);
            return;
          case 977:
            addChild((XmlElement2)r0);
            return;
          case 763:
            addChild((XmlElement2)r0);
            return;
          case 1972:
            addChild((XmlElement2)r0);
            return;
          case 456:
            addChild((XmlElement2)r0);
            return;
          case 1893:
            addChild((XmlElement2)r0);
            return;
          case 2355:
            addChild((XmlElement2)r0);
            return;
          case 1246:
            addChild((XmlElement2)r0);
            return;
          case 2116:
            addChild((XmlElement2)r0);
            return;
          case 1272:
            addChild((XmlElement2)r0);
            return;
          case 1328:
            addChild((XmlElement2)r0);
            return;
          case 979:
            addChild((XmlElement2)r0);
            return;
          case 1082:
            addChild((XmlElement2)r0);
            return;
          case 1638:
            addChild((XmlElement2)r0);
            return;
          case 2043:
            addChild((XmlElement2)r0);
            return;
          case 2306:
            addChild((XmlElement2)r0);
            return;
          case 2168:
            addChild((XmlElement2)r0);
            return;
          case 477:
            addChild((XmlElement2)r0);
            return;
          case 1734:
            addChild((XmlElement2)r0);
            return;
          case 701:
            addChild((XmlElement2)r0);
            return;
          case 1552:
            addChild((XmlElement2)r0);
            return;
          case 2076:
            addChild((XmlElement2)r0);
            return;
          case 2169:
            addChild((XmlElement2)r0);
            return;
          case 2034:
            addChild((XmlElement2)r0);
            return;
          case 1796:
            addChild((XmlElement2)r0);
            return;
          case 1804:
            addChild((XmlElement2)r0);
            return;
          case 2069:
            addChild((XmlElement2)r0);
            return;
          case 1598:
            addChild((XmlElement2)r0);
            return;
          case 1267:
            addChild((XmlElement2)r0);
            return;
          case 991:
            addChild((XmlElement2)r0);
            return;
          case 2374:
            addChild((XmlElement2)r0);
            return;
        } 
    } 
    // Reached for any other table id, or for table id 35 with a tag not in the list above.
    super.attachChild(tableId, fs, r0);
  }
}
