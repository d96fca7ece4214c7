/*
 * Builds a list of RichStringElement children while a string table element is parsed. "count" and
 * "uniqueCount" are converted with parseLong when present, then the superclass start step runs,
 * and attachChild collects element-id 2007 children under node id 28.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class SharedStringTable extends XmlElement2 {
    /**
     * Public and possibly null, so readers must check for null before iterating; its order matches
     * document order.
     */
    public List items;

    public SharedStringTable(int nodeId, ParseContext ctx) {
        super(nodeId, ctx);
    }

    @Override
    public final void startElement(final String ns, final String name, final String decoratedName, final Attributes attrs) {
        String s;
        s = attrs.getValue("count");
        if(null != s) parseLong(s);
        s = attrs.getValue("uniqueCount");
        if(null != s) parseLong(s);
        super.startElement(ns, name, decoratedName, attrs);
    }

    @Override
    public final void attachChild(final int nodeId, final ParseContext ctx, final ElementHandler child) {
        // Children with id 1036 are dropped. RichStringElement children are appended in order,
        // and items stays null when none arrive.
        if(28 == nodeId)
            switch(ctx.getElementId()) {
                case 1036:
                    return;
                case 2007:
                    // Throws ClassCastException if id 2007 produced a handler of another type.
                    final RichStringElement x = (RichStringElement) child;
                    if(null == items) {
                        items = new ArrayList();
                    }
                    items.add(x);
                    return;
            }
        super.attachChild(nodeId, ctx, child);
    }

}
