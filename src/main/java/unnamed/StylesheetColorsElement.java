package unnamed;

/**
 * The colors element of a stylesheet (CT_Colors): entries holds its indexedColors palette, or null
 * when the workbook keeps the built-in one. mruColors is dropped.
 */
public final class StylesheetColorsElement extends XmlElement2 {
    public IndexedColors entries;

    public StylesheetColorsElement(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(final int namespace, final ParseContext context, final ElementHandler child) {
        if (namespace == 28) {
            switch (context.getElementId()) {
                case 1288:
                    this.entries = (IndexedColors) child;
                    return;
                case 1522:
                    return;
            }
        }
        super.attachChild(namespace, context, child);
    }

    @Override
    public final ElementHandler createChild(final int namespace, final ParseContext context) {
        if (namespace == 28 && context.getElementId() == 1288) {
            return new IndexedColors(namespace, context);
        }
        return super.createChild(namespace, context);
    }
}
