package unnamed;

// Element that holds a list of a single element type
public final class SdtEndPropertiesElement extends XmlElement2
{
    public SdtEndPropertiesElement(int tagId, ParseContext context)
    {
        super(tagId, context);
    }

    /**
     * Null until the first 1799 child arrives; after that it keeps children in document order.
     */
    private java.util.List items;

    /**
     * Only namespace 35 tag 1799 is collected. Its handler comes from the base createChild and
     * must be a RunProperties.
     */
    @Override
    public final void attachChild(int ns, ParseContext context, ElementHandler child)
    {
        if (ns == 35)
        {
            switch (context.getTagId())
            {

                case 1799:
                {
                    var typedChild = (RunProperties) child;
                    if (items == null) items = new java.util.ArrayList();
                    items.add(typedChild);
                    return;
                }
                default:
                    break;
            }
        }
        super.attachChild(ns, context, child);
    }

}
