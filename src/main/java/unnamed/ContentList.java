/*
 * Gathers child handlers from fifteen grammar rules into one list, in the order the parser
 * attaches them. Every listed rule under tag 28 takes the same path through addChild, so the list
 * mixes element kinds. A child with an unlisted rule, or with any other tag, goes to XmlElement2
 * instead.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ContentList extends XmlElement2
{
  /**
   * Public and null until the first matching child is attached, so readers must treat null as an
   * empty content list.
   */
  public List children;

  public ContentList(int tag, ParseContext lastAttr)
  {
    super(tag, lastAttr);
  }

  /**
   * Creates the list on first use and appends exactly one element per call, so a handler attached
   * twice appears twice.
   */
  private void addChild(XmlElement2 element)
  {
    if (this.children == null)
      this.children = new ArrayList();
    this.children.add(element);
  }

  @Override
  public final void attachChild(int tagValue, ParseContext elemCtx, ElementHandler handler)
  {
    if (tagValue == 28) {
      switch (elemCtx.lastRule())
      {
      case 455:
        // The cast needs the handler to be an XmlElement2. Any other ElementHandler throws
        // ClassCastException here, and the same holds for each case below.
        addChild((XmlElement2)handler);
        return;
      case 1267:
        addChild((XmlElement2)handler);
        return;
      case 726:
        addChild((XmlElement2)handler);
        return;
      case 2116:
        addChild((XmlElement2)handler);
        return;
      case 1529:
        addChild((XmlElement2)handler);
        return;
      case 1964:
        addChild((XmlElement2)handler);
        return;
      case 1037:
        addChild((XmlElement2)handler);
        return;
      case 1934:
        addChild((XmlElement2)handler);
        return;
      case 701:
        addChild((XmlElement2)handler);
        return;
      case 1053:
        addChild((XmlElement2)handler);
        return;
      case 2361:
        addChild((XmlElement2)handler);
        return;
      case 2168:
        addChild((XmlElement2)handler);
        return;
      case 1638:
        addChild((XmlElement2)handler);
        return;
      case 647:
        addChild((XmlElement2)handler);
        return;
      case 2306:
        addChild((XmlElement2)handler);
        return;
      default:
      }
    }
    super.attachChild(tagValue, elemCtx, handler);
  }
}
