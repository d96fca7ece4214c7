/*
 * Runs the optional id attribute from the WordprocessingML main namespace through parseBigInteger
 * when the element starts. Start handling and children are left to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

// IdOnlyHandler: Element with only an id attribute
public final class IdOnlyHandler extends XmlElement2 {

    public IdOnlyHandler(int p, ParseContext ctx) {
        super(p, ctx);
    }

    @Override
    public final void startElement(String ns, String ln, String qn, Attributes attrs) {
        String idValue = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
        // The conversion is skipped when id is absent, since getValue then returns null.
        if (idValue != null) {
            parseBigInteger(idValue);
        }
        super.startElement(ns, ln, qn, attrs);
    }

    @Override
    public final void attachChild(int p, ParseContext ctx, ElementHandler child) {
        super.attachChild(p, ctx, child);
    }
}
