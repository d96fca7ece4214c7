/*
 * Reads the main-namespace val attribute in startElement and, when present, passes it to the
 * static ViewTypeSetting.setValue before the base class handles the element; children all go to
 * the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DisplayValueReader extends XmlElement2 {
    public DisplayValueReader(int namespaceId, ParseContext ctx) {
        super(namespaceId, ctx);
    }

    @Override
    public final void startElement(String uri, String childContext, String qName, Attributes attributes) {
        String value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        // An absent val leaves ViewTypeSetting untouched.
        if(value != null) {
            ViewTypeSetting.setValue(value);
        }

        super.startElement(uri, childContext, qName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext childContext, ElementHandler child) {
        super.attachChild(namespaceId, childContext, child);
    }
}
