/*
 * Reads its val attribute at element start without keeping it. The start event and all children go
 * on to XmlElement2 unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class StylePaneSortMethodElement extends XmlElement2 {
    public StylePaneSortMethodElement(int uri, ParseContext ctx) {
        super(uri, ctx);
    }

    @Override
    public final void startElement(String ns, String local, String qName, Attributes attrs) {
        // The value is read but not kept.
        attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        super.startElement(ns, local, qName, attrs);
    }

    @Override
    public final void attachChild(int uri, ParseContext ctx, ElementHandler child) {
        super.attachChild(uri, ctx, child);
    }
}
