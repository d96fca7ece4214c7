package unnamed;

/**
 * Adds run and section property children to the inherited paragraph property set.
 */
public final class ParagraphPropertiesElement extends ParagraphPropertiesBase {
    public ParagraphPropertiesElement(final int dtdCode, final ParseContext ctx){ super(dtdCode, ctx); }

    // -------- Fields --------

    public ContentContainer textProps;
    public SectionPropertiesElement sectionProps;

    @Override
    public final void attachChild(int dtdCode, ParseContext ctx, ElementHandler child) {
        if (dtdCode == 35) {
            switch (ctx.tagCode()) {
                case 1946: {
                    // Needs a SectionPropertiesElement from the inherited or base factory, because this
                    // createChild only builds tag 1799.
                    sectionProps = (SectionPropertiesElement) child;
                    return;
                }
                case 1799: {
                    textProps = (ContentContainer) child;
                    return;
                }
                // Dropped here before ParagraphPropertiesBase can see it.
                case 1650:
                    return; // ignored

                default: break;
            }
        }
        // Unmatched tags fall through to ParagraphPropertiesBase, which assigns the shared property
        // fields.
        super.attachChild(dtdCode, ctx, child);
    }

    @Override
    public final ElementHandler createChild(int dtdCode, ParseContext ctx) {
        if (dtdCode == 35) {
            switch (ctx.tagCode()) {
                case 1799: {
                    return new ContentContainer(dtdCode, ctx);
                }

                default: break;
            }
        }
        return super.createChild(dtdCode, ctx);
    }
}
