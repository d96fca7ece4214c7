/*
 * Maps prst through PresetData.fromValue into preset and drops a depth-zero child with id 451,
 * which GeometryElement keeps instead. Other children go to the base handler.
 */
package unnamed;

import org.xml.sax.Attributes;

final public class PresetElement extends XmlElement2 {
    public PresetElement(int start, ParseContext ctx) { super(start, ctx); }
    @Override public final void startElement(String uri, String local, String qName, Attributes atts) {
        { String _v;
          _v = atts.getValue("prst");
          if (_v != null) { this.preset = PresetData.fromValue(_v); }
        }
        super.startElement(uri, local, qName, atts);
    }
    @Override public final void attachChild(int depth, ParseContext ctx, ElementHandler h) {
        if (depth == 0) {
            switch (ctx.getElementId()) {
                case 451:
                // Returning here keeps 451 from the base handler without storing it.
                return;
            }
        }
        super.attachChild(depth, ctx, h);
    }
    public PresetData preset;
}
