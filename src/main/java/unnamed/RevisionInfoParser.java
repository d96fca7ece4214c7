package unnamed;

import org.xml.sax.Attributes;

/**
 * Parser for revision information elements that track changes in document content.
 * Reads the author and date attributes of a revision.
 */
public class RevisionInfoParser extends MarkupElement {
    public RevisionInfoParser(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Author and date are read from the WordprocessingML namespace; attributes in any other
        // namespace are not matched.
        attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");

        String date = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
        if (date != null) {
            new TextNode(date);
        }

        // Runs last, so for OriginalRevisionParser the order is original, then author and date,
        // then the MarkupElement processing.
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public void attachChild(int namespaceId, ParseContext context, ElementHandler child) {
        super.attachChild(namespaceId, context, child);
    }
}
