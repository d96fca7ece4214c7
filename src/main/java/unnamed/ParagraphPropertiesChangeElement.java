package unnamed;

/**
 * Builds a ParagraphPropertiesBase for tag 1649 but drops it at attach time, so this element keeps no
 * reference to it.
 */
public final class ParagraphPropertiesChangeElement extends XmlElement2 {
    public ParagraphPropertiesChangeElement(final int dtdCode, final ParseContext ctx){ super(dtdCode, ctx); }

    @Override
    public final void attachChild(int dtdCode, ParseContext ctx, ElementHandler child) {
        if (dtdCode == 35) {
            switch (ctx.tagCode()) {
                case 1649:
                    return; // ignored

                default: break;
            }
        }
        // Other children go to XmlElement2.
        super.attachChild(dtdCode, ctx, child);
    }

    @Override
    public final ElementHandler createChild(int dtdCode, ParseContext ctx) {
        if (dtdCode == 35) {
            switch (ctx.tagCode()) {
                case 1649: {
                    return new ParagraphPropertiesBase(dtdCode, ctx);
                }

                default: break;
            }
        }
        return super.createChild(dtdCode, ctx);
    }
}
