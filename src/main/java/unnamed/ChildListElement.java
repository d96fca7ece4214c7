/*
 * Collects selected child handlers into one list as they are attached. For namespace 35, each of
 * 23 tag ids is cast to XmlElement2 and appended through addChild in arrival order. Any other tag,
 * or any other namespace, goes to the base attachChild. The list is created lazily, so it stays
 * null until the first matching child, and it keeps duplicates.
 */
package unnamed;

// Element that holds a list of child XmlElement2 elements
public final class ChildListElement extends XmlElement2
{
    public ChildListElement(int tagId, ParseContext context)
    {
        super(tagId, context);
    }

    /**
     * Null until the first accepted child; after that it holds the children in document order,
     * with no element type on the list.
     */
    private java.util.List children;

    /**
     * Creates the list on first use, then appends, so a child attached twice is stored twice.
     */
    private void addChild(XmlElement2 child)
    {
        if (this.children == null)
        {
            children = new java.util.ArrayList();
        }
        children.add(child);
    }

    @Override
    public final void attachChild(int ns, ParseContext context, ElementHandler child)
    {
        // Only namespace 35 is checked, so a listed tag such as 376 arriving under any other
        // namespace falls through to the base attachChild.
        if (ns == 35)
        {
            switch (context.getTagId())
            {
                // Each case casts before storing, so a handler that does not extend XmlElement2
                // throws ClassCastException here instead of reaching the list.
                case 376: addChild((XmlElement2) child); return;
                case 499: addChild((XmlElement2) child); return;
                case 668: addChild((XmlElement2) child); return;
                case 713: addChild((XmlElement2) child); return;
                case 819: addChild((XmlElement2) child); return;
                case 832: addChild((XmlElement2) child); return;
                case 937: addChild((XmlElement2) child); return;
                case 938: addChild((XmlElement2) child); return;
                case 961: addChild((XmlElement2) child); return;
                case 1022: addChild((XmlElement2) child); return;
                case 1189: addChild((XmlElement2) child); return;
                case 1275: addChild((XmlElement2) child); return;
                case 1335: addChild((XmlElement2) child); return;
                case 1413: addChild((XmlElement2) child); return;
                case 1697: addChild((XmlElement2) child); return;
                case 1724: addChild((XmlElement2) child); return;
                case 1799: addChild((XmlElement2) child); return;
                case 1859: addChild((XmlElement2) child); return;
                case 2005: addChild((XmlElement2) child); return;
                case 2173: addChild((XmlElement2) child); return;
                case 2188: addChild((XmlElement2) child); return;
                case 2232: addChild((XmlElement2) child); return;
                case 2233: addChild((XmlElement2) child); return;
                default: break;
            }
        }
        super.attachChild(ns, context, child);
    }
}
