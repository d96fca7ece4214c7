/*
 * Maps the prst attribute through PresetKind.fromValue into preset and keeps the depth-zero child
 * with id 451 as geometry. Without prst, preset stays null.
 */
package unnamed;

import org.xml.sax.Attributes;

final public class GeometryElement extends XmlElement2 {
    public GeometryElement(int start, ParseContext ctx) { super(start, ctx); }
    @Override public final void startElement(String uri, String local, String qName, Attributes atts) {
        { String _v;
          _v = atts.getValue("prst");
          if (_v != null) { this.preset = PresetKind.fromValue(_v); }
        }
        super.startElement(uri, local, qName, atts);
    }
    @Override public final void attachChild(int depth, ParseContext ctx, ElementHandler h) {
        if (depth == 0) {
            switch (ctx.getElementId()) {
                case 451:
                    // A second 451 child replaces the first. A handler of another type throws
                    // ClassCastException here.
                    this.geometry = (FormulaListElement)h;
                    return;
            }
        }
        super.attachChild(depth, ctx, h);
    }
    public PresetKind preset;
    public FormulaListElement geometry;
}
