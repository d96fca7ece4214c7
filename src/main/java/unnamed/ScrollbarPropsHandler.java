/*
 * When the showScrollbar attribute is present, feeds it to NodeFactory.toBooleanObject; element
 * start and every child attachment are otherwise left to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ScrollbarPropsHandler extends XmlElement2 {

    public ScrollbarPropsHandler(int parentQName, ParseContext pcx) {
        super(parentQName, pcx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        String val;

        // The converted Boolean is not assigned, and super.startElement runs afterwards whether or
        // not the attribute exists.
        if ((val = atts.getValue("showScrollbar")) != null) {
            NodeFactory.toBooleanObject(val);
        }

        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int parentQName, ParseContext pcx, ElementHandler eh) {
        super.attachChild(parentQName, pcx, eh);
    }
}
