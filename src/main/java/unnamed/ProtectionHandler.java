/*
 * Checks the hidden and locked flags through NodeFactory.toBooleanObject on start, then defers to
 * XmlElement2. It keeps no state and handles no children itself.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ProtectionHandler extends XmlElement2 {
    
    public ProtectionHandler(final int namespace, final ParseContext ctx) {
        super(namespace, ctx);
    }
    
    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        final String value = attributes.getValue("hidden");
        if (value != null) {
            NodeFactory.toBooleanObject(value);
        }
        final String value2 = attributes.getValue("locked");
        if (value2 != null) {
            NodeFactory.toBooleanObject(value2);
        }
        super.startElement(s, s2, s3, attributes);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext ctx, final ElementHandler elementHandler) {
        // Every child goes to the base class unchanged.
        super.attachChild(namespace, ctx, elementHandler);
    }
}
