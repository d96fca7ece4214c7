/*
 * Keeps the raw text of the val attribute in text, then hands the element to the base handler;
 * without val, text stays null, and every child goes to the base attachChild unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

final public class ColorPercentTransform extends XmlElement2 {
    public ColorPercentTransform(int start, ParseContext ctx) { super(start, ctx); }
    @Override public final void startElement(String uri, String local, String qName, Attributes atts) {
        { String _v;
          _v = atts.getValue("val");
          if (_v != null) { text = _v; }
        }
        super.startElement(uri, local, qName, atts);
    }
    @Override public final void attachChild(int depth, ParseContext ctx, ElementHandler h) {
        super.attachChild(depth, ctx, h);
    }
    public String text;
}
