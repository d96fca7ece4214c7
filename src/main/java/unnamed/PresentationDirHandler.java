/*
 * Passes the dir attribute through Side.fromXmlName when it is present, and otherwise leaves
 * element start and child attachment to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class PresentationDirHandler extends XmlElement2 {
    public PresentationDirHandler(int parentQName, ParseContext pcx) {
        super(parentQName, pcx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        String val;

        // An absent dir skips the conversion, and the converted Side is not assigned anywhere.
        if ((val = atts.getValue("dir")) != null) {
            Side.fromXmlName(val);
        }

        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int parentQName, ParseContext pcx, ElementHandler eh) {
        super.attachChild(parentQName, pcx, eh);
    }

}
