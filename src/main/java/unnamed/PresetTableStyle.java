package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One built-in table style of the preset table style file (an element named after the style, such
 * as TableStyleMedium9): its dxfs and tableStyles children in document order, null until the first.
 */
public final class PresetTableStyle extends XmlElement2 {
    public List items;

    public PresetTableStyle(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(final int namespace, final ParseContext context, final ElementHandler child) {
        if (namespace == 28) {
            switch (context.getElementId()) {
                case 972:
                case 2185:
                    if (this.items == null) {
                        this.items = new ArrayList();
                    }
                    this.items.add(child);
                    return;
            }
        }
        super.attachChild(namespace, context, child);
    }

    @Override
    public final ElementHandler createChild(final int namespace, final ParseContext context) {
        if (namespace == 28) {
            switch (context.getElementId()) {
                case 972:
                    return new CountedEntryList(namespace, context);
                case 2185:
                    return new TableStyles(namespace, context);
            }
        }
        return super.createChild(namespace, context);
    }
}
