/*
 * Reads the optional "v" attribute through the inherited parseInteger before the superclass start
 * step, and passes every child straight to the superclass.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class CellValueHandler extends XmlElement2 {
    public CellValueHandler(int nodeId, ParseContext ctx) {
        super(nodeId, ctx);
    }

    @Override
    public final void startElement(final String ns, final String name, final String decoratedName, final Attributes attrs) {
        String s;
        s = attrs.getValue("v");
        // If parseInteger throws, super.startElement is never reached.
        if(null != s) parseInteger(s);
        super.startElement(ns, name, decoratedName, attrs);
    }

    @Override
    public final void attachChild(final int nodeId, final ParseContext ctx, final ElementHandler child) {
        super.attachChild(nodeId, ctx, child);
    }

}
