package unnamed;

import org.xml.sax.Attributes;

/**
 * Wrapper parser that extends RelationshipBaseElement for two-corner elements.
 * Reads the top left and top right relationship attributes without keeping them.
 */
public final class TwoCornerParser extends RelationshipBaseElement {
    public TwoCornerParser(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Looked up in the relationships namespace, not the WordprocessingML one, so topLeft or
        // topRight in any other namespace is not matched.
        attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "topLeft");
        attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "topRight");

        // Base processing runs after both lookups.
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext context, ElementHandler child) {
        super.attachChild(namespaceId, context, child);
    }
}
