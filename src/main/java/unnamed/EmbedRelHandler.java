/*
 * Looks up an embed attribute in the officeDocument relationships namespace and a name attribute
 * on start. All other work is left to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class EmbedRelHandler extends XmlElement2 {
    public EmbedRelHandler(int startCallbackId, ParseContext context) {
        super(startCallbackId, context);
    }

    /**
     * The embed lookup uses namespace URI plus local name, so the attribute matches by namespace
     * whatever prefix the document gives it.
     */
    @Override
    public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
        attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "embed");
        attributes.getValue("name");
        super.startElement(uri, localName, qName, attributes);
    }

    /**
     * Adds no handling of its own; every child goes to the base class.
     */
    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        super.attachChild(n, parseContext, elementHandler);
    }
}
