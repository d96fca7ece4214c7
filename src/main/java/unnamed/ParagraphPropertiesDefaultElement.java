package unnamed;

/**
 * Keeps the last 1649 child. The cast requires the factory to produce a StyleParagraphPropertiesElement for
 * that tag.
 */
public final class ParagraphPropertiesDefaultElement extends XmlElement2 {
    public ParagraphPropertiesDefaultElement(final int dtdCode, final ParseContext ctx){ super(dtdCode, ctx); }

    public StyleParagraphPropertiesElement paragraphProps;

    @Override
    public final void attachChild(int dtdCode, ParseContext ctx, ElementHandler child) {
        if (dtdCode == 35) {
            switch (ctx.tagCode()) {
                case 1649: {
                    paragraphProps = (StyleParagraphPropertiesElement) child;
                    return;
                }

                default: break;
            }
        }
        super.attachChild(dtdCode, ctx, child);
    }
}
