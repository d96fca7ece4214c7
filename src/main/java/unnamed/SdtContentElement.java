/*
 * Collects child handlers from two namespaces into one public list. attachChild accepts two tags
 * of namespace 16 and thirty-two of namespace 35, casting each to XmlElement2 and appending in
 * arrival order; anything else reaches the base attachChild. createChild builds specific handlers
 * for three of those tags and leaves the rest to the base, so every handler reaching an accepted
 * case must extend XmlElement2.
 */
package unnamed;

// Element that holds a list of child XmlElement2 elements
public final class SdtContentElement extends XmlElement2
{
    public SdtContentElement(int tagId, ParseContext context)
    {
        super(tagId, context);
    }

    /**
     * Public and null until the first accepted child; namespace 16 and namespace 35 children share
     * it in document order.
     */
    public java.util.List children;

    /**
     * Creates the list on first use, then appends; a child attached twice is stored twice.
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
        // The namespace is checked before the tag, so 1598 or 1599 under namespace 35 is not
        // collected by this block.
        if (ns == 16)
        {
            switch (context.getTagId())
            {
                // Each cast throws ClassCastException for a handler that does not extend
                // XmlElement2.
                case 1598: addChild((XmlElement2) child); return;
                case 1599: addChild((XmlElement2) child); return;
                default: break;
            }
        }
        // Namespace 35 tags are reached only when the namespace 16 block found no match.
        if (ns == 35)
        {
            switch (context.getTagId())
            {
                case 476: addChild((XmlElement2) child); return;
                case 532: addChild((XmlElement2) child); return;
                case 533: addChild((XmlElement2) child); return;
                case 717: addChild((XmlElement2) child); return;
                case 718: addChild((XmlElement2) child); return;
                case 794: addChild((XmlElement2) child); return;
                case 795: addChild((XmlElement2) child); return;
                case 796: addChild((XmlElement2) child); return;
                case 797: addChild((XmlElement2) child); return;
                case 798: addChild((XmlElement2) child); return;
                case 799: addChild((XmlElement2) child); return;
                case 800: addChild((XmlElement2) child); return;
                case 801: addChild((XmlElement2) child); return;
                case 802: addChild((XmlElement2) child); return;
                case 861: addChild((XmlElement2) child); return;
                case 880: addChild((XmlElement2) child); return;
                case 1088: addChild((XmlElement2) child); return;
                case 1264: addChild((XmlElement2) child); return;
                case 1294: addChild((XmlElement2) child); return;
                case 1511: addChild((XmlElement2) child); return;
                case 1512: addChild((XmlElement2) child); return;
                case 1513: addChild((XmlElement2) child); return;
                case 1514: addChild((XmlElement2) child); return;
                case 1515: addChild((XmlElement2) child); return;
                case 1516: addChild((XmlElement2) child); return;
                case 1678: addChild((XmlElement2) child); return;
                case 1679: addChild((XmlElement2) child); return;
                case 1759: addChild((XmlElement2) child); return;
                case 1790: addChild((XmlElement2) child); return;
                case 1939: addChild((XmlElement2) child); return;
                case 2036: addChild((XmlElement2) child); return;
                case 2139: addChild((XmlElement2) child); return;
                default: break;
            }
        }
        // Unlisted tags and namespaces go to the base, so they are not added to children.
        super.attachChild(ns, context, child);
    }

    @Override
    public final ElementHandler createChild(int ns, ParseContext context)
    {
        if (ns == 16)
        {
            switch (context.getTagId())
            {
                // InnerElement is built only for 1598; 1599 in the same namespace gets the base
                // handler but is still collected by attachChild.
                case 1598: return new InnerElement(ns, context);
                default: break;
            }
        }
        if (ns == 35)
        {
            switch (context.getTagId())
            {
                // 794 gets a BlockContainer and 1939 a SingleChildElement, which in turn builds a
                // SdtContentElement for its tag 1940, so content can nest.
                case 794: return new BlockContainer(ns, context);
                case 1939: return new SingleChildElement(ns, context);
                default: break;
            }
        }
        // The other collected tags rely on the base createChild for their handlers.
        return super.createChild(ns, context);
    }
}
