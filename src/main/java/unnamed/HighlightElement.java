/*
 * Reads the val attribute in the WordprocessingML main namespace into color through
 * HighlightColor.fromXmlValue, then lets XmlElement2 finish start handling; children go straight
 * to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class HighlightElement extends XmlElement2 {
    public HighlightElement(final int dtdCode, final ParseContext ctx){ super(dtdCode, ctx); }

    public HighlightColor color;

    @Override
    public final void startElement(String uri, String name, String raw, Attributes attrs){
        final String p0 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        // When val is absent, color keeps its prior value, which is null on a fresh handler.
        if (p0 != null) {
            this.color = HighlightColor.fromXmlValue(p0);
        }
        super.startElement(uri, name, raw, attrs);
    }

    @Override
    public final void attachChild(int dtdCode, ParseContext ctx, ElementHandler child) {
        super.attachChild(dtdCode, ctx, child);
    }
}
