/*
 * Looks up a ref attribute on start and passes every child to the base class unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class RefHandler extends XmlElement2 {
    public RefHandler(int startCallbackId, ParseContext context) {
        super(startCallbackId, context);
    }

    /**
     * The lookup runs before super.startElement, and the attributes are handed on as received.
     */
    @Override
    public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
        attributes.getValue("ref");
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        super.attachChild(n, parseContext, elementHandler);
    }
}
