/*
 * Looks up the name and val attributes in the WordprocessingML main namespace when the element
 * starts, without converting either. Start handling and every child go on to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class NameValueHandler extends XmlElement2 {

    public NameValueHandler(int p, ParseContext ctx) {
        super(p, ctx);
    }

    @Override
    public final void startElement(String ns, String ln, String qn, Attributes attrs) {
        attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name");
        attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        super.startElement(ns, ln, qn, attrs);
    }

    @Override
    public final void attachChild(int p, ParseContext ctx, ElementHandler child) {
        super.attachChild(p, ctx, child);
    }
}
