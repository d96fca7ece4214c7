package unnamed;

import org.xml.sax.Attributes;

final public class PresetDashElement extends XmlElement2 {
    public PresetDashElement(int start, ParseContext ctx) { super(start, ctx); }
    @Override public final void startElement(String uri, String local, String qName, Attributes atts) {
        { String _v;
          _v = atts.getValue("val");
          // Without val, dashStyle stays null. Callers must handle that case rather than assume a
          // default.
          if (_v != null) { this.dashStyle = PresetDash.fromValue(_v); }
        }
        super.startElement(uri, local, qName, atts);
    }
    @Override public final void attachChild(int depth, ParseContext ctx, ElementHandler h) {
        super.attachChild(depth, ctx, h);
    }
    public PresetDash dashStyle;
}
