/*
 * Handles an element whose val attribute goes through NumberScale.fromName before the base start
 * handling; children are passed straight to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class BuiltInUnitElement extends XmlElement2 {
    public BuiltInUnitElement(int sn, ParseContext parseContext) {
        super(sn, parseContext);
    }

    @Override
    public final void startElement(String namespace, String localName, String qName, Attributes attributes) {
        String attrValue = attributes.getValue("val");
        // A missing val attribute skips the lookup; the base startElement runs either way.
        if (attrValue != null) {
            // The returned value is not kept; if the lookup throws, super.startElement is never
            // reached.
            NumberScale.fromName(attrValue);
        }
        super.startElement(namespace, localName, qName, attributes);
    }

    @Override
    public final void attachChild(int index, ParseContext parseContext, ElementHandler handler) {
        super.attachChild(index, parseContext, handler);
    }
}
