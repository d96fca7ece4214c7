/*
 * Reads attributes on start and collects CellElement children. count goes to parseLong, maxRank to
 * Integer.parseInt, queryFailed to NodeFactory.toBooleanObject, sortType to SortOrder.parse, and
 * setDefinition is read, none stored. In attachChild, id 2275 children join cacheItems, id 2054
 * children are dropped, and others go to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class PivotCacheSetElement extends XmlElement2
{
    private List cacheItems;

    public PivotCacheSetElement(int n, ParseContext parseContext) {
        super(n, parseContext);
    }

    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        final String value = attributes.getValue("count");
        if (value != null) {
            parseLong(value);
        }
        final String value2 = attributes.getValue("maxRank");
        if (value2 != null) {
            // Integer.parseInt throws NumberFormatException for text outside the int range, such
            // as "3000000000", or with a decimal point.
            Integer.parseInt(value2);
        }
        final String value3 = attributes.getValue("queryFailed");
        if (value3 != null) {
            NodeFactory.toBooleanObject(value3);
        }
        attributes.getValue("setDefinition");
        final String value4 = attributes.getValue("sortType");
        if (value4 != null) {
            SortOrder.parse(value4);
        }
        super.startElement(s, s2, s3, attributes);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        if (n == 28) {
            switch (parseContext.getElementId()) {
                case 2054: {
                    return;
                }
                case 2275: {
                    // No createChild override here, so the base class must build a CellElement for
                    // id 2275 or this cast throws ClassCastException.
                    final CellElement o = (CellElement)elementHandler;
                    if (this.cacheItems == null) {
                        this.cacheItems = new ArrayList();
                    }
                    this.cacheItems.add(o);
                    return;
                }
            }
        }
        super.attachChild(n, parseContext, elementHandler);
    }
}
