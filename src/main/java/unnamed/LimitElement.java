/*
 * Keeps the lim attribute as an unparsed string in limit, null when absent, and passes children to
 * the base handler. LineElement stores this handler as its miterJoin under id 1505.
 */
package unnamed;

import org.xml.sax.Attributes;

final public class LimitElement extends XmlElement2 {
    public LimitElement(int start, ParseContext ctx) { super(start, ctx); }
    @Override public final void startElement(String uri, String local, String qName, Attributes atts) {
        { String _v;
          _v = atts.getValue("lim");
          if (_v != null) { this.limit = _v; }
        }
        super.startElement(uri, local, qName, atts);
    }
    @Override public final void attachChild(int depth, ParseContext ctx, ElementHandler h) {
        super.attachChild(depth, ctx, h);
    }
    public String limit;
}
