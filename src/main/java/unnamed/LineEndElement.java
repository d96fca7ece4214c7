/*
 * Maps the len, type and w attributes through their enum converters into length, lineType and
 * lineWidth. Each is left null when its attribute is absent, and children are passed to the base
 * handler.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * LineElement uses this type for two separate slots, headEnd under 1225 and tailEnd under 2191.
 */
final public class LineEndElement extends XmlElement2 {
    public LineEndElement(int start, ParseContext ctx) { super(start, ctx); }
    @Override public final void startElement(String uri, String local, String qName, Attributes atts) {
        { String _v;
          _v = atts.getValue("len");
          if (_v != null) { this.length = LengthLevel.fromXmlValue(_v); }
          _v = atts.getValue("type");
          // The three conversions run in order: len, type, w. If one throws, the later ones and
          // super.startElement do not run.
          if (_v != null) { this.lineType = LineEndType.fromXmlValue(_v); }
          _v = atts.getValue("w");
          if (_v != null) { this.lineWidth = WidthLevel.fromXmlValue(_v); }
        }
        super.startElement(uri, local, qName, atts);
    }
    @Override public final void attachChild(int depth, ParseContext ctx, ElementHandler h) {
        super.attachChild(depth, ctx, h);
    }
    public LengthLevel length;
    public LineEndType lineType;
    public WidthLevel lineWidth;
}
