/*
 * Looks up the key and val attributes on start and leaves everything else, children included, to
 * XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class KeyValueHandler extends XmlElement2 {
    
    public KeyValueHandler(final int namespace, final ParseContext ctx) {
        super(namespace, ctx);
    }
    
    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        // Both lookups are unconditional and cannot fail, so super.startElement always runs.
        attributes.getValue("key");
        attributes.getValue("val");
        super.startElement(s, s2, s3, attributes);
    }

    @Override
    public final void attachChild(final int namespace, final ParseContext ctx, final ElementHandler elementHandler) {
        super.attachChild(namespace, ctx, elementHandler);
    }
    
}
