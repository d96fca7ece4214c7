/*
 * Checks three flag attributes on start. For six child element ids in namespace 1, it reads each
 * child's text and stops there instead of passing the child on. Other namespaces and ids reach
 * XmlElement2.attachChild, and the class declares no fields.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ChartHeaderFooterHandler extends XmlElement2 {
    
    public ChartHeaderFooterHandler(final int namespace, final ParseContext ctx) {
        super(namespace, ctx);
    }
    
    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        final String value = attributes.getValue("alignWithMargins");
        if (value != null) {
            // The three flags go through NodeFactory.toBooleanObject in declaration order before
            // the base startElement runs.
            NodeFactory.toBooleanObject(value);
        }
        final String value2 = attributes.getValue("differentFirst");
        if (value2 != null) {
            NodeFactory.toBooleanObject(value2);
        }
        final String value3 = attributes.getValue("differentOddEven");
        if (value3 != null) {
            NodeFactory.toBooleanObject(value3);
        }
        super.startElement(s, s2, s3, attributes);
    }

    @Override
    public final void attachChild(final int namespace, final ParseContext ctx, final ElementHandler elementHandler) {
        switch (namespace) {
            case 1: {
                switch (ctx.getElementId()) {
                    // These six ids share one branch; the cast to XmlElement2 throws
                    // ClassCastException for a handler outside that hierarchy.
                    case 1030:
                    case 1031:
                    case 1078:
                    case 1079:
                    case 1610:
                    case 1611: {
                        ((XmlElement2)elementHandler).getString();
                        return;
                    }
                }
                break;
            }
        }
        super.attachChild(namespace, ctx, elementHandler);
    }
    
}
