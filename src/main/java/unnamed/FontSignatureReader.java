/*
 * Looks up six main-namespace attributes of one element, csb0 and csb1 then usb0 through usb3, and
 * hands each one present to parseHex before the base class handles the element; children are all
 * forwarded to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class FontSignatureReader extends XmlElement2 {
    public FontSignatureReader(int namespaceId, ParseContext ctx) {
        super(namespaceId, ctx);
    }

    @Override
    public final void startElement(String uri, String childContext, String qName, Attributes attributes) {
        // Each attribute is tested on its own, so any subset may appear, and a missing one is
        // never passed to parseHex.
        String value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "csb0");
        if(value != null) {
            parseHex(value);
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "csb1");
        if(value != null) {
            parseHex(value);
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "usb0");
        if(value != null) {
            parseHex(value);
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "usb1");
        if(value != null) {
            parseHex(value);
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "usb2");
        if(value != null) {
            parseHex(value);
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "usb3");
        if(value != null) {
            parseHex(value);
        }

        // If parseHex throws on one value, the later attributes are not read and the base class
        // never sees this element.
        super.startElement(uri, childContext, qName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext childContext, ElementHandler child) {
        super.attachChild(namespaceId, childContext, child);
    }
}
