/*
 * Extends ObjectElement by reading two more attributes in the WordprocessingML main namespace:
 * lockedField as an OnOffAttribute and updateMode through UpdateMode.fromXmlValue. It then hands
 * off to ObjectElement's startElement, which reads the object attributes and calls XmlElement2.
 * Child attachment passes straight through.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class LockedObjectElement extends ObjectElement {
    public LockedObjectElement(final int dtdCode, final ParseContext ctx){ super(dtdCode, ctx); }

    @Override
    public final void startElement(String uri, String name, String raw, Attributes attrs){
        final String p0 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lockedField");
        if (p0 != null) {
            new OnOffAttribute(p0);
        }
        final String p1 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "updateMode");
        if (p1 != null) {
            UpdateMode.fromXmlValue(p1);
        }
        // ObjectElement's attribute reads run after these two.
        super.startElement(uri, name, raw, attrs);
    }

    @Override
    public final void attachChild(int dtdCode, ParseContext ctx, ElementHandler child) {
        super.attachChild(dtdCode, ctx, child);
    }
}
