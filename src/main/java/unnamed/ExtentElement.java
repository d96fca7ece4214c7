/*
 * Parses the cx and cy attributes as longs into width and height. An absent attribute leaves its
 * field at 0, which cannot be told apart from an explicit "0".
 */
package unnamed;

import org.xml.sax.Attributes;

final public class ExtentElement extends XmlElement2 {
    public ExtentElement(int start, ParseContext ctx) { super(start, ctx); }
    @Override public final void startElement(String uri, String local, String qName, Attributes atts) {
        { String _v;
          long _l;
          _v = atts.getValue("cx");
          // Long.parseLong throws NumberFormatException on text like "12.5", which skips both cy
          // and super.startElement.
          if (_v != null) { _l = Long.parseLong(_v); this.width = _l; }
          _v = atts.getValue("cy");
          if (_v != null) { _l = Long.parseLong(_v); this.height = _l; }
        }
        super.startElement(uri, local, qName, atts);
    }
    @Override public final void attachChild(int depth, ParseContext ctx, ElementHandler h) {
        super.attachChild(depth, ctx, h);
    }
    public long width;
    public long height;
}
