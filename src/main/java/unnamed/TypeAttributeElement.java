/*
 * Handles an element whose "type" attribute is mapped through DocPartType.fromXmlValue when
 * present and whose "val" attribute is also read; the start tag and all children then go to
 * XmlElement2. Its code matches TypeAttributeWrapperElement line for line.
 */
package unnamed;

import org.xml.sax.Attributes;

// Element reading "type" and "val" attributes
public final class TypeAttributeElement extends XmlElement2 {

    public TypeAttributeElement(int depth, ParseContext ctx) {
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
