/*
 * Reads three start-tag attributes through their enum parsers, alignment via TextAlign, leader via
 * EmphasisMark and relativeTo via IndentBase, each only when present, then calls XmlElement2's
 * startElement; children go straight to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class TabStopElement extends XmlElement2 {
    public TabStopElement(final int dtdCode, final ParseContext ctx){ super(dtdCode, ctx); }

    @Override
    public final void startElement(String uri, String name, String raw, Attributes attrs){
        final String p0 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "alignment");
        // A missing attribute skips its parser entirely, so the parsers never see null.
        if (p0 != null) {
            TextAlign.fromXmlValue(p0);
        }
        final String p1 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "leader");
        if (p1 != null) {
            EmphasisMark.fromXmlValue(p1);
        }
        final String p2 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "relativeTo");
        if (p2 != null) {
            IndentBase.fromXmlValue(p2);
        }
        super.startElement(uri, name, raw, attrs);
    }

    @Override
    public final void attachChild(int dtdCode, ParseContext ctx, ElementHandler child) {
        super.attachChild(dtdCode, ctx, child);
    }
}
