/*
 * Handles an element whose start tag carries x and y attributes, reading them as raw strings
 * before XmlElement2 processes the tag. Children pass straight to the superclass.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class PositionElement extends XmlElement2 {

    public PositionElement(int id, ParseContext context) {
        super(id, context);
    }

    @Override
    public final void startElement(
            String uri, String localName, String qName, Attributes attrs) {
        attrs.getValue("x");
        attrs.getValue("y");

        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int id, ParseContext context, ElementHandler child) {
        super.attachChild(id, context, child);
    }
}
