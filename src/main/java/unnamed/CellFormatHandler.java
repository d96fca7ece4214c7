/*
 * Captures a cell format's attributes as SAX delivers them and keeps selected nested elements.
 * startElement converts each attribute that is present, flags through NodeFactory.toBooleanObject
 * and ids through the inherited parseLong, stores some of them in the public fields, and then
 * hands the element to the superclass. attachChild keeps the element-id 381 child as alignment and
 * absorbs ids 1036 and 1764.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class CellFormatHandler extends XmlElement2 {
    public AlignmentHandler alignment;

    /**
     * These Boolean fields and the Long fields below stay null when their attribute is absent, so
     * null means not given rather than false or zero.
     */
    public Boolean applyAlignment;
    public Boolean applyBorder;
    public Boolean applyFill;
    public Boolean applyFont;
    public Boolean quotePrefix;

    public Long borderId;
    public Long fillId;
    public Long fontId;
    public Long numFmtId;
    public Long xfId;

    public CellFormatHandler(int nodeId, ParseContext ctx) {
        super(nodeId, ctx);
    }

    @Override
    public final void startElement(final String ns, final String name, final String decoratedName, final Attributes attrs) {
        String s;
        s = attrs.getValue("applyAlignment");
        if(null != s) this.applyAlignment = NodeFactory.toBooleanObject(s);
        s = attrs.getValue("applyBorder");
        if(null != s) this.applyBorder = NodeFactory.toBooleanObject(s);
        s = attrs.getValue("applyFill");
        if(null != s) this.applyFill = NodeFactory.toBooleanObject(s);
        s = attrs.getValue("applyFont");
        if(null != s) this.applyFont = NodeFactory.toBooleanObject(s);
        s = attrs.getValue("applyNumberFormat");
        if(null != s) NodeFactory.toBooleanObject(s);
        s = attrs.getValue("applyProtection");
        if(null != s) NodeFactory.toBooleanObject(s);
        s = attrs.getValue("borderId");
        if(null != s) this.borderId = parseLong(s);
        s = attrs.getValue("fillId");
        if(null != s) this.fillId = parseLong(s);
        s = attrs.getValue("fontId");
        if(null != s) this.fontId = parseLong(s);
        s = attrs.getValue("numFmtId");
        if(null != s) this.numFmtId = parseLong(s);
        s = attrs.getValue("pivotButton");
        if(null != s) NodeFactory.toBooleanObject(s);
        s = attrs.getValue("quotePrefix");
        if(null != s) this.quotePrefix = NodeFactory.toBooleanObject(s);
        s = attrs.getValue("xfId");
        if(null != s) this.xfId = parseLong(s);
        // Runs only after every attribute has been read, so if a conversion throws, the superclass
        // start step is skipped.
        super.startElement(ns, name, decoratedName, attrs);
    }

    @Override
    public final void attachChild(final int nodeId, final ParseContext ctx, final ElementHandler child) {
        if(28 == nodeId)
            switch(ctx.getElementId()) {
                // The cast throws ClassCastException if id 381 yields anything other than an
                // AlignmentHandler; a repeated child replaces the earlier one.
                case 381:
                    this.alignment = (AlignmentHandler) child;
                    return;
                case 1036:
                    return;
                case 1764:
                    return;
            }
        // Reached for any node id other than 28 and for element ids not listed above.
        super.attachChild(nodeId, ctx, child);
    }

}
