package unnamed;

/**
 * Same property set as ParagraphPropertiesBase, except that tag 1650 is dropped before the inherited
 * mapping runs.
 */
public final class StyleParagraphPropertiesElement extends ParagraphPropertiesBase {
    public StyleParagraphPropertiesElement(final int dtdCode, final ParseContext ctx){ super(dtdCode, ctx); }

    @Override
    public final void attachChild(int dtdCode, ParseContext ctx, ElementHandler child) {
        if (dtdCode == 35) {
            switch (ctx.tagCode()) {
                case 1650:
                    return; // ignored

                default: break;
            }
        }
        super.attachChild(dtdCode, ctx, child);
    }
}
