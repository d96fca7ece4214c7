/*
 * Handles one element whose attributes are looked up in startElement before the base class is
 * called; attachChild adds nothing and forwards every child to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Reads the main-namespace decorated attribute through OnOffAttribute when it is present.
 */
public final class DecoratedFlagReader extends XmlElement2 {
    public DecoratedFlagReader(int namespaceId, ParseContext ctx) {
        super(namespaceId, ctx);
    }

    @Override
    public final void startElement(String uri, String childContext, String qName, Attributes attributes) {
        // getValue returns null for a missing attribute, and that case skips OnOffAttribute
        // entirely.
        String value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "decorated");
        if(value != null) {
            new OnOffAttribute(value);
        }

        attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        super.startElement(uri, childContext, qName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext childContext, ElementHandler child) {
        super.attachChild(namespaceId, childContext, child);
    }
}
