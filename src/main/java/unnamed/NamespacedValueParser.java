package unnamed;

import org.xml.sax.Attributes;

/**
 * Wrapper parser that extends XmlElement2 for namespaced value elements.
 * Handles elements with a val attribute in the main WordprocessingML namespace.
 */
public final class NamespacedValueParser extends XmlElement2 {
    public NamespacedValueParser(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Only val in the WordprocessingML namespace is read; an unqualified val is ignored. A
        // missing attribute skips integer parsing.
        String value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        if (value != null) {
            this.parseInteger(value);
        }

        // Base processing runs for every element.
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext context, ElementHandler child) {
        super.attachChild(namespaceId, context, child);
    }
}
