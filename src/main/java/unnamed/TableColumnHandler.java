/*
 * Handles a table column element: its DxfId attributes and "queryTableFieldId" go through
 * parseLong, "id" through Long.parseLong, and "totalsRowFunction" through SubtotalFunction.parse,
 * while the style, name and label attributes are only looked up. No field is set, and children
 * with ids 603, 1036, 2272 and 2425 are absorbed.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class TableColumnHandler extends XmlElement2 {
    public TableColumnHandler(int nodeId, ParseContext ctx) {
        super(nodeId, ctx);
    }

    @Override
    public final void startElement(final String ns, final String name, final String decoratedName, final Attributes attrs) {
        String s;
        s = attrs.getValue("dataCellStyle");
        s = attrs.getValue("dataDxfId");
        if(null != s) parseLong(s);
        s = attrs.getValue("headerRowCellStyle");
        s = attrs.getValue("headerRowDxfId");
        if(null != s) parseLong(s);
        s = attrs.getValue("id");
        // Unlike the other ids, "id" uses Long.parseLong, which throws NumberFormatException on
        // text such as "12a" and accepts a sign, so "-5" parses.
        if(null != s) Long.parseLong(s);
        s = attrs.getValue("name");
        s = attrs.getValue("queryTableFieldId");
        if(null != s) parseLong(s);
        s = attrs.getValue("totalsRowCellStyle");
        s = attrs.getValue("totalsRowDxfId");
        if(null != s) parseLong(s);
        s = attrs.getValue("totalsRowFunction");
        if(null != s) SubtotalFunction.parse(s);
        s = attrs.getValue("totalsRowLabel");
        s = attrs.getValue("uniqueName");
        super.startElement(ns, name, decoratedName, attrs);
    }

    @Override
    public final void attachChild(final int nodeId, final ParseContext ctx, final ElementHandler child) {
        if(28 == nodeId)
            switch(ctx.getElementId()) {
                // Unlisted ids break out to super.attachChild.
                default:
                    break;

                case 603:
                case 1036:
                case 2272:
                case 2425:
                    return;
            }
        super.attachChild(nodeId, ctx, child);
    }

}
