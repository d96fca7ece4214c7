/*
 * Gathers the TableColumnHandler children of a table columns element in document order. "count" is
 * converted with parseLong when present, while the list grows with each child received,
 * independent of "count".
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class TableColumnsHandler extends XmlElement2 {
    /**
     * Null until the first element-id 2176 child arrives; the cast to TableColumnHandler throws
     * ClassCastException for any other type.
     */
    private List columns;

    public TableColumnsHandler(int nodeId, ParseContext ctx) {
        super(nodeId, ctx);
    }

    @Override
    public final void startElement(final String ns, final String name, final String decoratedName, final Attributes attrs) {
        String s;
        s = attrs.getValue("count");
        if(null != s) parseLong(s);
        super.startElement(ns, name, decoratedName, attrs);
    }

    @Override
    public final void attachChild(final int nodeId, final ParseContext ctx, final ElementHandler child) {
        if(28 == nodeId)
            switch(ctx.getElementId()) {
                case 2176:
                    final TableColumnHandler x = (TableColumnHandler) child;
                    if(null == columns) {
                        columns = new ArrayList();
                    }
                    columns.add(x);
                    return;
            }
        super.attachChild(nodeId, ctx, child);
    }

}
