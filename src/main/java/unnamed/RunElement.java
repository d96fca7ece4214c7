/*
 * Drops six child tags under dtdCode 35 and passes all others to XmlElement2. createChild builds
 * handlers for two of those dropped tags, a FieldMapDataTypeElement and a WordStringElement, yet
 * attachChild keeps neither; OfficeDataSourceElement stores whole RunElement instances.
 */
package unnamed;

public final class RunElement extends XmlElement2 {
    public RunElement(final int dtdCode, final ParseContext ctx){ super(dtdCode, ctx); }

    @Override
    public final void attachChild(int dtdCode, ParseContext ctx, ElementHandler child) {
        if (dtdCode == 35) {
            switch (ctx.tagCode()) {
                case 1374:
                case 1529:
                case 973:
                // Tag 2304 also appears in OfficeDataSourceElement, which builds a
                // MailMergeSourceTypeElement for it, whereas this class builds a
                // FieldMapDataTypeElement.
                case 2304:
                case 711:
                case 1456:
                    return; // ignored

                default: break;
            }
        }
        super.attachChild(dtdCode, ctx, child);
    }

    @Override
    public final ElementHandler createChild(int dtdCode, ParseContext ctx) {
        if (dtdCode == 35) {
            switch (ctx.tagCode()) {
                case 2304: {
                    return new FieldMapDataTypeElement(dtdCode, ctx);
                }
                case 1529: {
                    return new WordStringElement(dtdCode, ctx);
                }

                default: break;
            }
        }
        return super.createChild(dtdCode, ctx);
    }
}
