package unnamed;

import org.xml.sax.Attributes;

/**
 * Wrapper parser that extends XmlElement2 for namespaced setting elements.
 * Handles elements with a val attribute in the main WordprocessingML namespace.
 */
public final class NamespacedSettingParser extends XmlElement2 {
    public NamespacedSettingParser(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Only a namespace-qualified val is read; a missing one skips the LineSelection
        // conversion.
        String value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        if (value != null) {
            LineSelection.fromXmlValue(value);
        }

        // Base processing runs after the conversion, so an exception thrown by fromXmlValue stops
        // it.
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext context, ElementHandler child) {
        super.attachChild(namespaceId, context, child);
    }
}
