package unnamed;

import org.xml.sax.Attributes;

/**
 * Wrapper parser that extends XmlElement2 for caption elements.
 * Reads the w:caption and w:name attributes without keeping them.
 */
public final class CaptionAttributeParser extends XmlElement2 {
    public CaptionAttributeParser(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Lookups use namespace URI plus local name, so a caption or name attribute outside the
        // WordprocessingML namespace is not matched.
        attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "caption");
        attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name");

        // Base processing runs after both attribute reads for every element.
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext context, ElementHandler child) {
        super.attachChild(namespaceId, context, child);
    }
}
