/*
 * Parses the val attribute into an OnOffAttribute held in value, then hands off to XmlElement2.
 * Subclasses such as OptimizeForBrowserElement read further attributes before calling this
 * startElement.
 */
package unnamed;

import org.xml.sax.Attributes;

public class OnOffElement extends XmlElement2 {
    public OnOffElement(final int dtdCode, final ParseContext ctx){ super(dtdCode, ctx); }

    public OnOffAttribute value;

    @Override
    public void startElement(final String uri, final String name, final String raw, final Attributes attrs){
        final String p0 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        // Without val, value stays null on a fresh handler.
        if (p0 != null) {
            this.value = new OnOffAttribute(p0);
        }
        super.startElement(uri, name, raw, attrs);
    }

    @Override
    public void attachChild(int dtdCode, ParseContext ctx, ElementHandler child) {
        super.attachChild(dtdCode, ctx, child);
    }
}
