/*
 * Collects PivotItemEntry children: attachChild appends those with first argument 28 and id 1706
 * to items, in arrival order, and gives every other child to XmlElement2. The optional count
 * attribute goes to parseLong on start and is not stored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class PivotItemList extends XmlElement2
{
    private List items;

    public PivotItemList(int n, ParseContext parseContext) {
        super(n, parseContext);
    }

    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        final String value = attributes.getValue("count");
        if (value != null) {
            parseLong(value);
        }
        super.startElement(s, s2, s3, attributes);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        if (n == 28) {
            switch (parseContext.getElementId()) {
                case 1706: {
                    // Without a createChild override, the base class has to supply a
                    // PivotItemEntry for id 1706, otherwise this cast fails.
                    final PivotItemEntry o = (PivotItemEntry)elementHandler;
                    if (this.items == null) {
                        this.items = new ArrayList();
                    }
                    this.items.add(o);
                    return;
                }
            }
        }
        super.attachChild(n, parseContext, elementHandler);
    }
}
