/*
 * createChild builds a PaletteEntry for element 1855 of namespace 28, and attachChild appends it
 * to children, so entries keep document order. Other children go to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A workbook's own indexed palette (indexedColors, CT_IndexedColors): its rgbColor children in
 * index order, null until the first one.
 */
public final class IndexedColors extends XmlElement2 {
    /**
     * A raw list of PaletteEntry that stays null when no entry is present, so readers must check
     * for null.
     */
    public List children;

    public IndexedColors(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(final int namespace, final ParseContext context, final ElementHandler child) {
        // This test must match the one in createChild; otherwise a child that is not a
        // PaletteEntry would fail the cast.
        if (namespace == 28 && context.getElementId() == 1855) {
            final PaletteEntry o = (PaletteEntry) child;
            if (this.children == null) {
                this.children = new ArrayList();
            }
            this.children.add(o);
            return;
        }
        super.attachChild(namespace, context, child);
    }

    @Override
    public final ElementHandler createChild(final int namespace, final ParseContext context) {
        if (namespace == 28 && context.getElementId() == 1855) {
            return new PaletteEntry(namespace, context);
        }
        return super.createChild(namespace, context);
    }
}
