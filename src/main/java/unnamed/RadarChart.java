/*
 * Sorts namespace 1 children as they are attached: four tags are dropped, tag 453 is collected
 * into ranges and tag 1955 into paragraphs, each list in arrival order and created lazily.
 * createChild supplies a ListItemHolder only for 1955, so the LongValueElement cast for 453
 * depends on the base createChild.
 */
package unnamed;

// Element that holds two lists of different child element types
public final class RadarChart extends XmlElement2
{
    public RadarChart(int tagId, ParseContext context)
    {
        super(tagId, context);
    }

    /**
     * Both lists are null until their first child; ranges holds LongValueElement handlers,
     * paragraphs holds ListItemHolder handlers.
     */
    private java.util.List ranges;
    private java.util.List paragraphs;

    @Override
    public final void attachChild(int ns, ParseContext context, ElementHandler child)
    {
        if (ns == 1)
        {
            switch (context.getTagId())
            {
                // Returning early discards these children without passing them to the base.
                case 813: return;
                case 1036: return;
                case 1808: return;
                case 2358: return;

                case 453:
                {
                    // Throws ClassCastException if the handler built for 453 is not a
                    // LongValueElement.
                    var typedChild = (LongValueElement) child;
                    if (ranges == null) ranges = new java.util.ArrayList();
                    ranges.add(typedChild);
                    return;
                }

                case 1955:
                {
                    var typedChild = (ListItemHolder) child;
                    if (paragraphs == null) paragraphs = new java.util.ArrayList();
                    paragraphs.add(typedChild);
                    return;
                }

                default:
                    break;
            }
        }
        super.attachChild(ns, context, child);
    }

    @Override
    public final ElementHandler createChild(int ns, ParseContext context)
    {
        if (ns == 1)
        {
            switch (context.getTagId())
            {
                case 1955: return new ListItemHolder(ns, context);
                default: break;
            }
        }
        return super.createChild(ns, context);
    }

}
