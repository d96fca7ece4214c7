/*
 * Checks at element start that the val attribute parses as a long, and hands every child to
 * XmlElement2 unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class LongValueHandler extends XmlElement2 {
    public LongValueHandler(int parentQName, ParseContext pcx) {
        super(parentQName, pcx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        String val;

        if ((val = atts.getValue("val")) != null) {
            // Long.parseLong throws NumberFormatException for text such as "12a" or a value beyond
            // Long.MAX_VALUE, which exits startElement before super.startElement runs; the number
            // is not kept.
            Long.parseLong(val);
        }

        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int parentQName, ParseContext pcx, ElementHandler eh) {
        super.attachChild(parentQName, pcx, eh);
    }


}
