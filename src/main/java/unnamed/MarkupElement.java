/*
 * Base for elements that carry an "id" attribute; both methods can be overridden, and
 * DisplacedIdElement calls this startElement after its own attribute step.
 */
package unnamed;

import org.xml.sax.Attributes;

// Element reading an "id" attribute
public class MarkupElement extends XmlElement2 {

    public MarkupElement(int depth, ParseContext ctx) {
        super(depth, ctx);
    }

    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        final String id = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
        // Parsed only when present, and before XmlElement2.startElement runs.
        if (id != null) {
            parseBigInteger(id);
        }
        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public void attachChild(int uri, ParseContext localName, ElementHandler child) {
        super.attachChild(uri, localName, child);
    }
}
