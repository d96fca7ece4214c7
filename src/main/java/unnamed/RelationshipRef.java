/*
 * Reads id in the relationships namespace at element start, then defers to XmlElement2. Lookup by
 * namespace URI means an unprefixed id is not matched.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class RelationshipRef extends XmlElement2 {
    public RelationshipRef(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
        super.startElement(str, str2, str3, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler handler) {
        super.attachChild(i, parseContext, handler);
    }
}
