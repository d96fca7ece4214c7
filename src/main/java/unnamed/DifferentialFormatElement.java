package unnamed;

/**
 * A differential format (dxf, CT_Dxf) of a stylesheet or table style: the font (styleList), number
 * format, fill (dataSource), alignment and border it applies. Each stays null when absent.
 */
public final class DifferentialFormatElement extends XmlElement2 {
    public ContentList styleList;
    public NumberFormat numberFormat;
    public CellFillElement dataSource;
    public AlignmentHandler alignment;
    public BorderElement border;

    public DifferentialFormatElement(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(final int namespace, final ParseContext context, final ElementHandler child) {
        if (namespace == 28) {
            switch (context.getElementId()) {
                case 381:
                    this.alignment = (AlignmentHandler) child;
                    return;
                case 536:
                    this.border = (BorderElement) child;
                    return;
                case 1066:
                    this.dataSource = (CellFillElement) child;
                    return;
                case 1124:
                    this.styleList = (ContentList) child;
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
