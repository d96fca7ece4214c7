/*
 * Reads codeName and checks the published flag on start, then defers to XmlElement2. Namespace 28
 * children with id 2172 are consumed, and all others reach the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class SheetPrHandler extends XmlElement2 {

    public SheetPrHandler(final int namespace, final ParseContext ctx) {
        super(namespace, ctx);
    }

    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        // codeName is only looked up; it needs no conversion and cannot fail here.
        attributes.getValue("codeName");
        final String value = attributes.getValue("published");
        if (value != null) {
            NodeFactory.toBooleanObject(value);
        }
        super.startElement(s, s2, s3, attributes);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext ctx, final ElementHandler elementHandler) {
        switch (namespace) {
            case 28: {
                switch (ctx.getElementId()) {
                    case 2172: {
                        return;
                    }
                }
                break;
            }
        }
        super.attachChild(namespace, ctx, elementHandler);
    }
    
}
