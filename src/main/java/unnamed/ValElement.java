/*
 * Passes a present "val" attribute to MultiLevelType.fromXmlValue before XmlElement2 handles the
 * start tag; every child goes straight to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

// Simple val attribute element
public final class ValElement extends XmlElement2 {

    public ValElement(int depth, ParseContext ctx) {
        super(depth, ctx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        final String val = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        // The null check keeps a missing attribute out of fromXmlValue.
        if (val != null) {
            MultiLevelType.fromXmlValue(val);
        }
        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int uri, ParseContext localName, ElementHandler child) {
        super.attachChild(uri, localName, child);
    }
}
