/*
 * Stores the id attribute from the officeDocument relationships namespace, not the main
 * WordprocessingML one, in id. The field stays null when that attribute is missing, and children
 * go to the XmlElement2 default.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class RelationshipReference extends XmlElement2 {
    public String id;

    public RelationshipReference(int uri, ParseContext ctx) {
        super(uri, ctx);
    }

    @Override
    public final void startElement(String ns, String local, String qName, Attributes attrs) {
        String id = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
        if (id != null) {
            this.id = id;
        }
        super.startElement(ns, local, qName, attrs);
    }

    @Override
    public final void attachChild(int uri, ParseContext ctx, ElementHandler child) {
        super.attachChild(uri, ctx, child);
    }
}
