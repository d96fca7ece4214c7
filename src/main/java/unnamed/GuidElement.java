/*
 * Looks up the val attribute in the WordprocessingML main namespace when the element starts, with
 * no conversion, and hands start handling and all children to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class GuidElement extends XmlElement2 {

    public GuidElement(int p, ParseContext ctx) {
        super(p, ctx);
    }

    @Override
    public final void startElement(String ns, String ln, String qn, Attributes attrs) {
        attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        super.startElement(ns, ln, qn, attrs);
    }

    @Override
    public final void attachChild(int p, ParseContext ctx, ElementHandler child) {
        super.attachChild(p, ctx, child);
    }
}
