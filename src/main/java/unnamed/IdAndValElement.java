/*
 * Reads an "id" attribute as a BigInteger and a "val" attribute as an EmuLength, each only when
 * present, then lets XmlElement2 handle the start tag and all children.
 */
package unnamed;

import org.xml.sax.Attributes;

// Element reading "id" and "val" attributes
public final class IdAndValElement extends XmlElement2 {

    public IdAndValElement(int depth, ParseContext ctx) {
        super(depth, ctx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        final String id = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
        if (id != null) {
            parseBigInteger(id);
        }
        final String val = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        if (val != null) {
            new EmuLength(val);
        }
        // Reached only if neither conversion throws, so a malformed id or val stops the element
        // before the base class sees it.
        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int uri, ParseContext localName, ElementHandler child) {
        super.attachChild(uri, localName, child);
    }
}
