/*
 * When the val attribute is present, passes it to IterateScope.fromXmlName at element start, and
 * leaves every child to XmlElement2 without filtering or keeping anything.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ValueAttrHandler extends XmlElement2 {
    public ValueAttrHandler(int parentQName, ParseContext pcx) {
        super(parentQName, pcx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        String val;

        // The converted value is not assigned, and super.startElement still runs afterwards.
        if ((val = atts.getValue("val")) != null) {
            IterateScope.fromXmlName(val);
        }

        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int parentQName, ParseContext pcx, ElementHandler eh) {
        super.attachChild(parentQName, pcx, eh);
    }


}
