/*
 * Keeps one namespace 35 child, tag 1940, as the SdtContentElement that createChild builds for it,
 * and discards tags 1941 and 1942. A later 1940 replaces the earlier one, and everything else goes
 * to the base class.
 */
package unnamed;

// Element that holds a single SdtContentElement element
public final class SingleChildElement extends XmlElement2
{
    public SingleChildElement(int tagId, ParseContext context)
    {
        super(tagId, context);
    }

    /**
     * Null until a 1940 child is attached.
     */
    public SdtContentElement childElementList;

    @Override
    public final void attachChild(int ns, ParseContext context, ElementHandler child)
    {
        if (ns == 35)
        {
            switch (context.getTagId())
            {
                case 1940:
                {
                    childElementList = (SdtContentElement) child;
                    return;
                }
                // These two return early, so their handlers are dropped.
                case 1941: return;
                case 1942: return;
                default: break;
            }
        }
        super.attachChild(ns, context, child);
    }

    /**
     * 1940 must build a SdtContentElement, or the cast in attachChild throws ClassCastException.
     */
    @Override
    public final ElementHandler createChild(int ns, ParseContext context)
    {
        if (ns == 35)
        {
            switch (context.getTagId())
            {
                case 1940: return new SdtContentElement(ns, context);
                default: break;
            }
        }
        // Tags 1941 and 1942 get base handlers, which attachChild then discards.
        return super.createChild(ns, context);
    }
}
