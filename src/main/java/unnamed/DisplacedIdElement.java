/*
 * Adds a "displacedByCustomXml" step ahead of MarkupElement's "id" handling; neither the class nor
 * its methods are final, so subclasses can extend either step.
 */
package unnamed;

import org.xml.sax.Attributes;

// displacedByCustomXml + id element
public class DisplacedIdElement extends MarkupElement {

    public DisplacedIdElement(int depth, ParseContext ctx) {
        super(depth, ctx);
    }

    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        final String displaced = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "displacedByCustomXml");
        if (displaced != null) {
            NavigationDirection.fromValue(displaced);
        }
        // Runs after the conversion, so MarkupElement reads "id" only once the displacement value
        // has been passed to NavigationDirection.
        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public void attachChild(int uri, ParseContext localName, ElementHandler child) {
        super.attachChild(uri, localName, child);
    }
}
