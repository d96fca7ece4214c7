/*
 * Parses the id attribute as a long when the element starts, then defers to XmlElement2 for the
 * start and for every child.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class IdElement extends XmlElement2 {
    public IdElement(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        String value = attributes.getValue("id");
        if (value != null) {
            // A non-numeric id throws NumberFormatException before super.startElement, while an
            // absent id skips the parse.
            Long.parseLong(value);
        }
        super.startElement(str, str2, str3, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler handler) {
        super.attachChild(i, parseContext, handler);
    }
}
