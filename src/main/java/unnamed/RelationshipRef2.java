/*
 * Reads the id attribute in the OOXML relationships namespace on start without storing it, then
 * lets XmlElement2 handle the start and every child.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class RelationshipRef2 extends XmlElement2
{
    public RelationshipRef2(int n, ParseContext parseContext) {
        super(n, parseContext);
    }

    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        // The namespaced lookup does not match a plain, unprefixed id attribute, as SAX keys it by
        // namespace URI and local name.
        attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
        super.startElement(s, s2, s3, attributes);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        super.attachChild(n, parseContext, elementHandler);
    }
}
