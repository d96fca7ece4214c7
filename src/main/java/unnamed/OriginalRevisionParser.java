package unnamed;

import org.xml.sax.Attributes;

/**
 * Wrapper parser that extends RevisionInfoParser for original revision info elements.
 * Reads the w:original attribute without keeping it.
 */
public final class OriginalRevisionParser extends RevisionInfoParser {
    public OriginalRevisionParser(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "original");

        // Reads original before the inherited author and date handling; that handling and the
        // MarkupElement processing still run through this call.
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext context, ElementHandler child) {
        super.attachChild(namespaceId, context, child);
    }
}
