/*
 * Reads the main-namespace val attribute of one element and converts it with ToggleState.fromValue
 * before the base class handles the element; every child goes straight to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ScrollbarElement extends XmlElement2 {
    public ScrollbarElement(int namespaceId, ParseContext ctx) {
        super(namespaceId, ctx);
    }

    @Override
    public final void startElement(String uri, String childContext, String qName, Attributes attributes) {
        String value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        // Without val, no conversion happens.
        if(value != null) {
            ToggleState.fromValue(value);
        }

        super.startElement(uri, childContext, qName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext childContext, ElementHandler child) {
        super.attachChild(namespaceId, childContext, child);
    }
}
