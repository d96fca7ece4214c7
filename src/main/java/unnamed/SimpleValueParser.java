package unnamed;

import org.xml.sax.Attributes;

/**
 * Wrapper parser that extends XmlElement2 for simple value elements.
 * Handles elements with an unqualified 'val' attribute containing a byte value.
 */
public final class SimpleValueParser extends XmlElement2 {
    public SimpleValueParser(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Unqualified lookup, so only a val attribute with no namespace is read; a missing
        // attribute skips parseByte.
        String value = attributes.getValue("val");
        if (value != null) {
            this.parseByte(value);
        }

        // Base processing runs whether or not val was present.
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext context, ElementHandler child) {
        super.attachChild(namespaceId, context, child);
    }
}
