package unnamed;

import org.xml.sax.Attributes;

/**
 * Adds a read of the target attribute, then defers to OnOffElement, which sets value from val.
 */
public final class OptimizeForBrowserElement extends OnOffElement {
    public OptimizeForBrowserElement(final int dtdCode, final ParseContext ctx){ super(dtdCode, ctx); }

    @Override
    public final void startElement(String uri, String name, String raw, Attributes attrs){
        attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "target");
        super.startElement(uri, name, raw, attrs);
    }

    @Override
    public final void attachChild(int dtdCode, ParseContext ctx, ElementHandler child) {
        super.attachChild(dtdCode, ctx, child);
    }
}
