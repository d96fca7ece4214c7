/*
 * Reads the w:val attribute at element start and, when present, converts it with
 * TableLayoutType.fromXmlValue before the base handler runs. Children go straight to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class FontPitchElement extends XmlElement2 {
    public FontPitchElement(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    @Override
    public final void startElement(String namespaceURI, String localName,
                                   String qName, Attributes attributes) {
        String valAttrTblLayout = attributes.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "val");
        // An absent val skips the conversion but still reaches super.startElement, so the base
        // handling runs either way.
        if (valAttrTblLayout != null) {
            TableLayoutType.fromXmlValue(valAttrTblLayout);
        }

        super.startElement(namespaceURI, localName, qName, attributes);
    }

    @Override
    public final void attachChild(int childNamespace, ParseContext context,
                                  ElementHandler child) {
        super.attachChild(childNamespace, context, child);
    }
}
