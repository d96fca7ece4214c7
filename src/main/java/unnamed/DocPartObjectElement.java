/*
 * Drops three namespace 35 child tags (935, 936 and 940) by returning before the base attachChild,
 * so their handlers are never kept; every other child goes to the base.
 */
package unnamed;

// Element that ignores some of its children
public final class DocPartObjectElement extends XmlElement2
{
    public DocPartObjectElement(int tagId, ParseContext context)
    {
        super(tagId, context);
    }

    @Override
    public final void attachChild(int ns, ParseContext context, ElementHandler child)
    {
        // The early return in each case is what discards the child; removing a case would hand
        // that child to the base instead.
        if (ns == 35)
        {
            switch (context.getTagId())
            {
                case 935: return;
                case 936: return;
                case 940: return;
                default: break;
            }
        }
        super.attachChild(ns, context, child);
    }
}
