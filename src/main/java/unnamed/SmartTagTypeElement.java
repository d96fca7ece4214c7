/*
 * Looks up "name", "namespaceUri" and "url" in sequence into one local, runs the superclass start
 * step, and forwards every child unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class SmartTagTypeElement extends XmlElement2 {
    public SmartTagTypeElement(int nodeId, ParseContext ctx) {
        super(nodeId, ctx);
    }

    @Override
    public final void startElement(final String ns, final String name, final String decoratedName, final Attributes attrs) {
        String s;
        s = attrs.getValue("name");
        s = attrs.getValue("namespaceUri");
        s = attrs.getValue("url");
        super.startElement(ns, name, decoratedName, attrs);
    }

    @Override
    public final void attachChild(final int nodeId, final ParseContext ctx, final ElementHandler child) {
        // There is no element-id dispatch, so node id 28 children get the same superclass handling
        // as any other child.
        super.attachChild(nodeId, ctx, child);
    }

}
