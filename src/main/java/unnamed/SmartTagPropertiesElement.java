/*
 * Converts the optional "embed" attribute with NodeFactory.toBooleanObject and "show" with
 * ShowIndicator.parse before the superclass start step, and forwards every child to the
 * superclass.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class SmartTagPropertiesElement extends XmlElement2 {
    public SmartTagPropertiesElement(int nodeId, ParseContext ctx) {
        super(nodeId, ctx);
    }

    @Override
    public final void startElement(final String ns, final String name, final String decoratedName, final Attributes attrs) {
        String s;
        s = attrs.getValue("embed");
        if(null != s)
            NodeFactory.toBooleanObject(s);
        s = attrs.getValue("show");
        if(null != s)
            ShowIndicator.parse(s);
        // Reached only after both conversions succeed, since any exception they throw prevents
        // this call.
        super.startElement(ns, name, decoratedName, attrs);
    }

    @Override
    public final void attachChild(final int nodeId, final ParseContext ctx, final ElementHandler child) {
        super.attachChild(nodeId, ctx, child);
    }

}
