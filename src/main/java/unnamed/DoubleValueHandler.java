/*
 * Reads the optional "val" attribute as a double before the superclass start step; every child
 * goes unchanged to the superclass.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DoubleValueHandler extends XmlElement2 {
    public DoubleValueHandler(int nodeId, ParseContext ctx) {
        super(nodeId, ctx);
    }

    @Override
    public final void startElement(final String ns, final String name, final String decoratedName, final Attributes attrs) {
        String s;
        s = attrs.getValue("val");
        // Double.parseDouble throws NumberFormatException on text such as "abc", which leaves
        // super.startElement uncalled; "1e3" parses as 1000.0.
        if(null != s) Double.parseDouble(s);
        super.startElement(ns, name, decoratedName, attrs);
    }

    @Override
    public final void attachChild(final int nodeId, final ParseContext ctx, final ElementHandler child) {
        super.attachChild(nodeId, ctx, child);
    }

}
