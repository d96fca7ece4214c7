/*
 * Passes a present val attribute to parseInteger when the element starts. It then defers to
 * XmlElement2 for the start and for every child.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ValueAttr extends XmlElement2 {
    public ValueAttr(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        String value = attributes.getValue("val");
        if (value != null) {
            // Runs before super.startElement, so any exception thrown here stops the base start.
            parseInteger(value);
        }
        super.startElement(str, str2, str3, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler handler) {
        super.attachChild(i, parseContext, handler);
    }
}
