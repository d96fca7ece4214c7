/*
 * When the restart attribute is present, converts it with the inherited parseLong, then leaves
 * element start and every child to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class RestartHandler extends XmlElement2 {
    public RestartHandler(int parentQName, ParseContext pcx) {
        super(parentQName, pcx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        String val;

        // A missing restart skips the conversion entirely, and the parsed value is not kept on the
        // handler.
        if ((val = atts.getValue("restart")) != null) {
            parseLong(val);
        }

        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int parentQName, ParseContext pcx, ElementHandler eh) {

        super.attachChild(parentQName, pcx, eh);
    }

}
