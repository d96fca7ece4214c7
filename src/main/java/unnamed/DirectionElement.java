/*
 * Passes a present dir attribute to CornerPosition.fromXmlName when the element starts. It then
 * defers to XmlElement2 and does no child handling of its own.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DirectionElement extends XmlElement2 {
    public DirectionElement(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        String value = attributes.getValue("dir");
        if (value != null) {
            // Skipped when dir is absent, so a missing attribute never reaches fromXmlName.
            CornerPosition.fromXmlName(value);
        }
        super.startElement(str, str2, str3, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler handler) {
        super.attachChild(i, parseContext, handler);
    }
}
