/*
 * Reads the relationships-namespace id attribute when the element starts, without keeping it, and
 * leaves element start and all child attachment to XmlElement2 with no filtering.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class RelIdChildHandler extends XmlElement2 {
    public RelIdChildHandler(int parentQName, ParseContext pcx) {
        super(parentQName, pcx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        // The lookup is by namespace URI and local name, so a plain id attribute with no namespace
        // is not matched.
        atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");

        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int parentQName, ParseContext pcx, ElementHandler eh) {
        super.attachChild(parentQName, pcx, eh);
    }


}
