/*
 * Handles an element whose start tag may carry a spid attribute, read as a raw string before
 * XmlElement2 takes the tag. Child attachment is left wholly to the superclass.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class SpidElement extends XmlElement2 {

    public SpidElement(int id, ParseContext context) {
        super(id, context);
    }

    @Override
    public final void startElement(
            String uri, String localName, String qName, Attributes attrs) {
        attrs.getValue("spid");

        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int id, ParseContext context, ElementHandler child) {
        super.attachChild(id, context, child);
    }
}
