/*
 * Handles an element that carries a relationships-namespace "id" attribute, and filters its
 * children before they reach XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

// Element with r:id attribute
public final class AltChunkElement extends XmlElement2 {

    public AltChunkElement(int depth, ParseContext ctx) {
        super(depth, ctx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int uri, ParseContext localName, ElementHandler child) {
        // Under uri 35, token 397 is accepted and dropped: it is neither stored nor passed on, so
        // XmlElement2 never sees it. Every other token, and every other uri, falls through to the
        // base class.
        if (uri == 35) {
            final int lName = localName.getTokenId();
            switch (lName) {
                case 397: {
                    break;
                }
                default: {
                    super.attachChild(uri, localName, child);
                    break;
                }
            }
            return;
        }
        super.attachChild(uri, localName, child);
    }
}
