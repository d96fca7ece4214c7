/*
 * Passes a present "val" attribute to FieldValueType.fromValue, then leaves the start tag and
 * every child to XmlElement2; TextInputElement creates this handler for token 2304.
 */
package unnamed;

import org.xml.sax.Attributes;

// Element whose "val" attribute is parsed as a FieldValueType
public final class ValAttributeHolder extends XmlElement2 {

    public ValAttributeHolder(int depth, ParseContext ctx) {
        super(depth, ctx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        final String val = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        // An absent "val" skips the conversion entirely.
        if (val != null) {
            FieldValueType.fromValue(val);
        }
        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int uri, ParseContext localName, ElementHandler child) {
        super.attachChild(uri, localName, child);
    }
}
