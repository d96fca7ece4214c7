/*
 * Extends NamedColumnRange with a start step that reads "author" and wraps a present "date"
 * attribute in a TextNode before NamedColumnRange's own startElement runs; children go straight to
 * the superclass.
 */
package unnamed;

import org.xml.sax.Attributes;

// Element reading "author" and "date" attributes
public final class RevisionInfoElement extends NamedColumnRange {

    public RevisionInfoElement(int depth, ParseContext ctx) {
        super(depth, ctx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");
        final String date = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
        if (date != null) {
            new TextNode(date);
        }
        // Runs after both attributes are read, so the superclass sees the element only once that
        // step has finished.
        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int uri, ParseContext localName, ElementHandler child) {
        super.attachChild(uri, localName, child);
    }
}
