/*
 * Reads a table element's attributes and keeps three of them along with one child. startElement
 * looks up every attribute in turn, converting numeric ones with parseLong (or Long.parseLong for
 * "id"), flags with NodeFactory.toBooleanObject and "tableType" with ImportSourceType.parse, then
 * runs the superclass start step. attachChild keeps the element-id 2184 child in autoFilterRef and
 * absorbs ids 440, 1036, 2056 and 2177.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class TableHandler extends XmlElement2 {
    /**
     * Set from an element-id 2184 child cast to TableStyleInfo; null when no such child arrives,
     * and a later one replaces it.
     */
    public TableStyleInfo autoFilterRef;

    /**
     * Null when the attribute is absent; otherwise holds the value parseLong returns.
     */
    public Long dataDxfId;
    /**
     * Kept as the raw attribute text, with no conversion.
     */
    public String headerRowCellStyle;
    public Long headerRowDxfId;

    public TableHandler(int nodeId, ParseContext ctx) {
        super(nodeId, ctx);
    }

    @Override
    public final void startElement(final String ns, final String name, final String decoratedName, final Attributes attrs) {
        String s;
        s = attrs.getValue("comment");
        s = attrs.getValue("connectionId");
        if(null != s) parseLong(s);
        s = attrs.getValue("dataCellStyle");
        s = attrs.getValue("dataDxfId");
        if(null != s) { this.dataDxfId = parseLong(s); }
        s = attrs.getValue("displayName");
        s = attrs.getValue("headerRowBorderDxfId");
        if(null != s) parseLong(s);
        s = attrs.getValue("headerRowCellStyle");
        if(null != s) { this.headerRowCellStyle = s; }
        s = attrs.getValue("headerRowCount");
        if(null != s) parseLong(s);
        s = attrs.getValue("headerRowDxfId");
        if(null != s) { this.headerRowDxfId = parseLong(s); }
        s = attrs.getValue("id");
        // Long.parseLong throws NumberFormatException for non-numeric text such as "x1", which
        // skips every later attribute and the superclass start step.
        if(null != s) Long.parseLong(s);
        s = attrs.getValue("insertRow");
        if(null != s) NodeFactory.toBooleanObject(s);
        s = attrs.getValue("insertRowShift");
        if(null != s) NodeFactory.toBooleanObject(s);
        s = attrs.getValue("name");
        s = attrs.getValue("published");
        if(null != s) NodeFactory.toBooleanObject(s);
        s = attrs.getValue("ref");
        s = attrs.getValue("tableBorderDxfId");
        if(null != s) parseLong(s);
        s = attrs.getValue("tableType");
        if(null != s) ImportSourceType.parse(s);
        s = attrs.getValue("totalsRowBorderDxfId");
        if(null != s) parseLong(s);
        s = attrs.getValue("totalsRowCellStyle");
        s = attrs.getValue("totalsRowCount");
        if(null != s) parseLong(s);
        s = attrs.getValue("totalsRowDxfId");
        if(null != s) parseLong(s);
        s = attrs.getValue("totalsRowShown");
        if(null != s) NodeFactory.toBooleanObject(s);
        super.startElement(ns, name, decoratedName, attrs);
    }

    @Override
    public final void attachChild(final int nodeId, final ParseContext ctx, final ElementHandler child) {
        if(28 == nodeId)
            switch(ctx.getElementId()) {
                // Unlisted ids leave the switch and reach super.attachChild.
                default:
                    break;

                case 440:
                case 1036:
                case 2056:
                case 2177:
                    return;

                case 2184:
                    this.autoFilterRef = (TableStyleInfo) child;
                    return;
            }
        super.attachChild(nodeId, ctx, child);
    }

}
