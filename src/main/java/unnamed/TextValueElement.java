/*
 * Copies the raw val attribute string into text without parsing, then lets XmlElement2 finish
 * start handling; children go straight to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class TextValueElement extends XmlElement2 {
    public TextValueElement(final int dtdCode, final ParseContext ctx){ super(dtdCode, ctx); }

    public String text;

    @Override
    public final void startElement(String uri, String name, String raw, Attributes attrs){
        final String p0 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        // A missing val leaves text null; a present val is stored exactly as given.
        if (p0 != null) {
            this.text = p0;
        }
        super.startElement(uri, name, raw, attrs);
    }

    @Override
    public final void attachChild(int dtdCode, ParseContext ctx, ElementHandler child) {
        super.attachChild(dtdCode, ctx, child);
    }
}
