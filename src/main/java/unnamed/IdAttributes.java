/*
 * Parses the id and idx attributes as long values when they are present, then defers to
 * XmlElement2 for the tag and for every child.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class IdAttributes extends XmlElement2 {
    public IdAttributes(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        String value = attributes.getValue("id");
        if (value != null) {
            // Non-numeric text, or a value outside the long range, makes Long.parseLong throw
            // NumberFormatException before super.startElement is reached.
            Long.parseLong(value);
        }
        String value2 = attributes.getValue("idx");
        if (value2 != null) {
            Long.parseLong(value2);
        }
        super.startElement(str, str2, str3, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        super.attachChild(i, parseContext, elementHandler);
    }
}
