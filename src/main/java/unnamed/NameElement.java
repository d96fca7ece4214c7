/*
 * Handles an element with a single "val" attribute read from the WordprocessingML main namespace;
 * the start tag and every child then go to XmlElement2 unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

// Simple val attribute element
public final class NameElement extends XmlElement2 {

    public NameElement(int depth, ParseContext ctx) {
        super(depth, ctx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int uri, ParseContext localName, ElementHandler child) {
        super.attachChild(uri, localName, child);
    }
}
