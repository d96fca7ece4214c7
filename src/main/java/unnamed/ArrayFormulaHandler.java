/*
 * Handles one element during SAX parsing: its optional "array" attribute is converted with
 * NodeFactory.toBooleanObject before the superclass start logic runs. A child arriving under node
 * id 28 with element id 2352 has getString called on it and is not passed upward.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ArrayFormulaHandler extends XmlElement2 {
    public ArrayFormulaHandler(int nodeId, ParseContext ctx) {
        super(nodeId, ctx);
    }

    @Override
    public final void startElement(final String ns, final String name, final String decoratedName, final Attributes attrs) {
        String s;
        s = attrs.getValue("array");
        if(null != s)
            NodeFactory.toBooleanObject(s);
        super.startElement(ns, name, decoratedName, attrs);
    }

    @Override
    public final void attachChild(final int nodeId, final ParseContext ctx, final ElementHandler child) {
        if(28 == nodeId)
            switch(ctx.getElementId()) {
                case 2352:
                    ((XmlElement2) child).getString();
                    return;
            }
        super.attachChild(nodeId, ctx, child);
    }

}
