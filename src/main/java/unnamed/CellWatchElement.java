/*
 * Looks up the "r" attribute on start and otherwise leaves all work, child handling included, to
 * XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class CellWatchElement extends XmlElement2 {
    
    public CellWatchElement(final int namespace, final ParseContext ctx) {
        super(namespace, ctx);
    }
    
    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        attributes.getValue("r");
        super.startElement(s, s2, s3, attributes);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext ctx, final ElementHandler elementHandler) {
        // No child is handled here; every call goes straight to the base class.
        super.attachChild(namespace, ctx, elementHandler);
    }
    
}
