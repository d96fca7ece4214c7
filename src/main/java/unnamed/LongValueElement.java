/*
 * XML element handler that reads a long from the element's val attribute when the element starts,
 * then defers to the base handler.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class LongValueElement extends XmlElement2 {
    public long longValue;

    public LongValueElement(int index, ParseContext context) {
        super(index, context);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        String attr = atts.getValue("val");
        if (attr != null) {
            // Parsed before super.startElement, so the value is set when base handling runs. A
            // missing attribute keeps the previous value (0 initially), and a non-numeric one
            // throws NumberFormatException.
            this.longValue = Long.parseLong(attr);
        }

        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int index, ParseContext context, ElementHandler handler) {
        super.attachChild(index, context, handler);
    }
}
