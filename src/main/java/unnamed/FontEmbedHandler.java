package unnamed;

import org.xml.sax.Attributes;

/**
 * Extends RelationshipIdHolder. Its own attributes are read first, and the base class handles the
 * element afterwards.
 */
public final class FontEmbedHandler extends RelationshipIdHolder {
    public FontEmbedHandler(int namespaceId, ParseContext ctx) {
        super(namespaceId, ctx);
    }

    @Override
    public final void startElement(String uri, String childContext, String qName, Attributes attributes) {
        attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fontKey");
        // subsetted is parsed through OnOffAttribute only when present. fontKey is looked up
        // regardless.
        String value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "subsetted");
        if(value != null) {
            new OnOffAttribute(value);
        }

        super.startElement(uri, childContext, qName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext childContext, ElementHandler child) {
        super.attachChild(namespaceId, childContext, child);
    }
}
