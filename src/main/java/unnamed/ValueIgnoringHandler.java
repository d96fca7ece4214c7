/*
 * Looks up the "v" attribute without converting or keeping it, runs the superclass start step, and
 * sends every child to the superclass unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ValueIgnoringHandler extends XmlElement2 {
    public ValueIgnoringHandler(int nodeId, ParseContext ctx) {
        super(nodeId, ctx);
    }

    @Override
    public final void startElement(final String ns, final String name, final String decoratedName, final Attributes attrs) {
        String s;
        s = attrs.getValue("v");
        super.startElement(ns, name, decoratedName, attrs);
    }

    @Override
    public final void attachChild(final int nodeId, final ParseContext ctx, final ElementHandler child) {
        // No element-id dispatch happens here.
        super.attachChild(nodeId, ctx, child);
    }

}
