/*
 * Handles a sort condition element: "descending" goes through NodeFactory.toBooleanObject, "dxfId"
 * and "iconId" through parseLong, and "sortBy" through CondFormatType.parse, while "customList",
 * "iconSet" and "ref" are only looked up. Children pass to the superclass.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class SortConditionHandler extends XmlElement2 {
    public SortConditionHandler(int nodeId, ParseContext ctx) {
        super(nodeId, ctx);
    }

    @Override
    public final void startElement(final String ns, final String name, final String decoratedName, final Attributes attrs) {
        String s;
        s = attrs.getValue("customList");
        s = attrs.getValue("descending");
        if(null != s)
            NodeFactory.toBooleanObject(s);
        s = attrs.getValue("dxfId");
        if(null != s)
            parseLong(s);
        s = attrs.getValue("iconId");
        if(null != s)
            parseLong(s);
        s = attrs.getValue("iconSet");
        s = attrs.getValue("ref");
        s = attrs.getValue("sortBy");
        if(null != s)
            CondFormatType.parse(s);
        // Runs last, so a failed conversion of any earlier attribute skips it.
        super.startElement(ns, name, decoratedName, attrs);
    }

    @Override
    public final void attachChild(final int nodeId, final ParseContext ctx, final ElementHandler child) {
        super.attachChild(nodeId, ctx, child);
    }

}
