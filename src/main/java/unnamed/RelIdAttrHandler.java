/*
 * Looks up the id attribute in the officeDocument relationships namespace at element start, and
 * otherwise passes element start and every child straight to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class RelIdAttrHandler extends XmlElement2 {
    public RelIdAttrHandler(int parentQName, ParseContext pcx) {
        super(parentQName, pcx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        // A missing attribute gives null, and the value is not assigned either way.
        atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");

        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int parentQName, ParseContext pcx, ElementHandler eh) {
        super.attachChild(parentQName, pcx, eh);
    }
}
