/*
 * Checks that a val attribute, when present, parses as an int, keeps nothing, and forwards
 * children to the base handler.
 */
package unnamed;

import org.xml.sax.Attributes;

final public class ValidatedIntElement extends XmlElement2 {
    public ValidatedIntElement(int start, ParseContext ctx) { super(start, ctx); }
    @Override public final void startElement(String uri, String local, String qName, Attributes atts) {
        { String _v;
          _v = atts.getValue("val");
          // parsed only so that a malformed value is rejected
          if (_v != null) { Integer.parseInt(_v); }
        }
        // Reached only when val is absent or parses. A NumberFormatException from
        // Integer.parseInt, for example on "1.5" or a value above Integer.MAX_VALUE, skips this
        // call.
        super.startElement(uri, local, qName, atts);
    }
    @Override public final void attachChild(int depth, ParseContext ctx, ElementHandler h) {
        super.attachChild(depth, ctx, h);
    }
}
