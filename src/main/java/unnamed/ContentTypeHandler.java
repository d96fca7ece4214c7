/*
 * Reads the ContentType and PartName attributes without converting them, then leaves start
 * handling and every child to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ContentTypeHandler extends XmlElement2 {

    public ContentTypeHandler(int p, ParseContext ctx) {
        super(p, ctx);
    }

    @Override
    public final void startElement(String ns, String ln, String qn, Attributes attrs) {
        // The one-argument getValue matches by qualified name, so no namespace is involved in
        // these lookups.
        attrs.getValue("ContentType");
        attrs.getValue("PartName");
        super.startElement(ns, ln, qn, attrs);
    }

    @Override
    public final void attachChild(int p, ParseContext ctx, ElementHandler child) {
        super.attachChild(p, ctx, child);
    }
}
