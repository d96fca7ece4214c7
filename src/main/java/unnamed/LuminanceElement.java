/*
 * Keeps bright and contrast as raw, unparsed strings in brightness and contrast, each null when
 * its attribute is missing. Children are passed to the base handler.
 */
package unnamed;

import org.xml.sax.Attributes;

final public class LuminanceElement extends XmlElement2 {
    public LuminanceElement(int start, ParseContext ctx) { super(start, ctx); }
    @Override public final void startElement(String uri, String local, String qName, Attributes atts) {
        { String _v;
          _v = atts.getValue("bright");
          // No numeric check happens here, so any text is stored exactly as given.
          if (_v != null) { this.brightness = _v; }
          _v = atts.getValue("contrast");
          if (_v != null) { this.contrast = _v; }
        }
        super.startElement(uri, local, qName, atts);
    }
    @Override public final void attachChild(int depth, ParseContext ctx, ElementHandler h) {
        super.attachChild(depth, ctx, h);
    }
    public String brightness;
    public String contrast;
}
