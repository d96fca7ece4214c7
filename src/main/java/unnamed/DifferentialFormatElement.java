/*
 * Fills one public field per recognised namespace 28 child as finished handlers are attached. Ids
 * 1036 and 1764 are dropped, and other children go to XmlElement2. There is no createChild
 * override here, so the handler types the casts expect must come from the base class.
 */
package unnamed;

/**
 * A differential format (dxf, CT_Dxf) of a stylesheet or table style: the font, number
 * format, fill, alignment and border it applies. Each stays null when absent.
 */
public final class DifferentialFormatElement extends XmlElement2 {
    public ContentList font;
    public NumberFormat numberFormat;
    public CellFillElement fill;
    public AlignmentHandler alignment;
    public BorderElement border;

    public DifferentialFormatElement(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(final int namespace, final ParseContext context, final ElementHandler child) {
        // Each field holds the last child of its id, so a repeat replaces the earlier one. A
        // handler of the wrong type makes its cast throw ClassCastException.
        if (namespace == 28) {
            switch (context.getElementId()) {
                case 381:
                    this.alignment = (AlignmentHandler) child;
                    return;
                case 536:
                    this.border = (BorderElement) child;
                    return;
                case 1066:
                    this.fill = (CellFillElement) child;
                    return;
                case 1124:
                    this.font = (ContentList) child;
                    return;
                case 1578:
                    this.numberFormat = (NumberFormat) child;
                    return;
                case 1036:
                case 1764:
                    return;
            }
        }
        super.attachChild(namespace, context, child);
    }
}
