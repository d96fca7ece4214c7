/*
 * Reads ang into angle and scaled into a Boolean, both boxed so that null marks an absent
 * attribute. Children go to the base handler.
 */
package unnamed;

import org.xml.sax.Attributes;

final public class LinearGradientElement extends XmlElement2 {
    public LinearGradientElement(int start, ParseContext ctx) { super(start, ctx); }
    @Override public final void startElement(String uri, String local, String qName, Attributes atts) {
        { String _v;
          _v = atts.getValue("ang");
          if (_v != null) { this.angle = parseInteger(_v); }
          _v = atts.getValue("scaled");
          // scaled is converted by NodeFactory.toBooleanObject, the same converter
          // DrawingHyperlinkElement uses for its flags.
          if (_v != null) { this.scaled = NodeFactory.toBooleanObject(_v); }
        }
        super.startElement(uri, local, qName, atts);
    }
    @Override public final void attachChild(int depth, ParseContext ctx, ElementHandler h) {
        super.attachChild(depth, ctx, h);
    }
    public Integer angle;
    public Boolean scaled;
}
