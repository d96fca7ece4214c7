package unnamed;

// Element that ignores some of its children
public final class SdtElement extends XmlElement2
{
    public SdtElement(int tagId, ParseContext context)
    {
        super(tagId, context);
    }

    /**
     * Tags 1940 to 1942 in namespace 35 are dropped instead of attached.
     */
    @Override
    public final void attachChild(int ns, ParseContext context, ElementHandler child)
    {
        if (ns == 35)
        {
            switch (context.getTagId())
            {
                case 1940: return;
                case 1941: return;
                case 1942: return;
                default: break;
            }
        }
        super.attachChild(ns, context, child);
    }

    /**
     * 1940 gets an SdtBlockContent handler, which parses that subtree. attachChild then discards it,
     * so nothing here keeps its content.
     */
    @Override
    public final ElementHandler createChild(int ns, ParseContext context)
    {
        if (ns == 35)
        {
            switch (context.getTagId())
            {
                case 1940:
                    return new SdtBlockContent(ns, context);
                default:
                    break;
            }
        }
        return super.createChild(ns, context);
    }
}
