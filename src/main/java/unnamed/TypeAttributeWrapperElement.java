/*
 * Handles an element whose "type" attribute goes through DocPartType.fromXmlValue when present and
 * whose "val" attribute is read afterwards; XmlElement2 then processes the start tag and all
 * children. It behaves the same as TypeAttributeElement.
 */
package unnamed;

import org.xml.sax.Attributes;

// Element reading "type" and "val" attributes
public final class TypeAttributeWrapperElement extends XmlElement2 {

    public TypeAttributeWrapperElement(int depth, ParseContext ctx) {
        super(depth, ctx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        final String type = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type");
        // A missing "type" skips the conversion.
        if (type != null) {
            DocPartType.fromXmlValue(type);
        }
        atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int uri, ParseContext localName, ElementHandler child) {
        super.attachChild(uri, localName, child);
    }
}
