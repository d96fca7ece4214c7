/*
 * Drops children with four tag codes under dtdCode 1 and passes every other child to XmlElement2's
 * attachChild.
 */
package unnamed;

public final class ContentMarkerElement extends XmlElement2 {
    public ContentMarkerElement(final int dtdCode, final ParseContext ctx){ super(dtdCode, ctx); }

    @Override
    public final void attachChild(int dtdCode, ParseContext ctx, ElementHandler child) {
        // Only dtdCode 1 is filtered, so the same tag codes under any other dtdCode still reach
        // the base class.
        if (dtdCode == 1) {
            switch (ctx.tagCode()) {
                case 1227:
                case 1661:
                case 1659:
                case 1370:
                    return; // ignored

                default: break;
            }
        }
        super.attachChild(dtdCode, ctx, child);
    }
}
