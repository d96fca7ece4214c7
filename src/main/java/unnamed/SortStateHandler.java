/*
 * Collects the sort conditions of a sort state element. startElement converts "caseSensitive" and
 * "columnSort" with NodeFactory.toBooleanObject and "sortMethod" with PhoneticType.parse, then
 * runs the superclass start step. attachChild gathers element-id 2055 children and absorbs id
 * 1036.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class SortStateHandler extends XmlElement2 {
    /**
     * Holds SortConditionHandler children in document order, duplicates kept; null when none has
     * arrived.
     */
    private List sortConditions;

    public SortStateHandler(int nodeId, ParseContext ctx) {
        super(nodeId, ctx);
    }

    @Override
    public final void startElement(final String ns, final String name, final String decoratedName, final Attributes attrs) {
        String s;
        s = attrs.getValue("caseSensitive");
        if(null != s)
            NodeFactory.toBooleanObject(s);
        s = attrs.getValue("columnSort");
        if(null != s)
            NodeFactory.toBooleanObject(s);
        s = attrs.getValue("ref");
        s = attrs.getValue("sortMethod");
        if(null != s)
            PhoneticType.parse(s);
        super.startElement(ns, name, decoratedName, attrs);
    }

    @Override
    public final void attachChild(final int nodeId, final ParseContext ctx, final ElementHandler child) {
        if(28 == nodeId)
            switch(ctx.getElementId()) {
                // The default case only breaks out, so unlisted ids reach super.attachChild just
                // as node ids other than 28 do.
                default:
                    break;

                case 1036:
                    return;

                case 2055:
                    // Throws ClassCastException if id 2055 produced another handler type.
                    final SortConditionHandler x = (SortConditionHandler) child;
                    if(null == sortConditions) {
                        sortConditions = new ArrayList();
                    }
                    sortConditions.add(x);
                    return;
            }
        super.attachChild(nodeId, ctx, child);
    }

}
