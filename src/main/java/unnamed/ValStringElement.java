/*
 * Reads the w:val attribute at element start and passes it to parseBigInteger when present, then
 * runs the base handler. Children go straight to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ValStringElement extends XmlElement2 {
    public ValStringElement(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    @Override
    public final void startElement(String namespaceURI, String localName,
                                   String qName, Attributes attributes) {
        String valAttrSpacing = attributes.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "val");
        // A missing val is skipped rather than parsed, and super.startElement runs in both cases.
        if (valAttrSpacing != null) {
            parseBigInteger(valAttrSpacing);
        }
        super.startElement(namespaceURI, localName, qName, attributes);
    }

    @Override
    public final void attachChild(int childNamespace, ParseContext context,
                                  ElementHandler child) {
        super.attachChild(childNamespace, context, child);
    }
}
