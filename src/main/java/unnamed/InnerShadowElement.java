/*
 * Parses blurRad, dir and dist but keeps no field, then drops six child ids at depth zero. Any
 * other id, or any child at another depth, reaches the base handler.
 */
package unnamed;

import org.xml.sax.Attributes;

final public class InnerShadowElement extends XmlElement2 {
    public InnerShadowElement(int start, ParseContext ctx) { super(start, ctx); }
    @Override public final void startElement(String uri, String local, String qName, Attributes atts) {
        // values are parsed but not kept
        { String _v;
          _v = atts.getValue("blurRad");
          // blurRad and dist go through parseLong, while dir goes through parseInteger. An
          // exception from either stops before the later attributes and super.startElement.
          if (_v != null) { parseLong(_v); }
          _v = atts.getValue("dir");
          if (_v != null) { parseInteger(_v); }
          _v = atts.getValue("dist");
          if (_v != null) { parseLong(_v); }
        }
        super.startElement(uri, local, qName, atts);
    }
    @Override public final void attachChild(int depth, ParseContext ctx, ElementHandler h) {
        if (depth == 0) {
            switch (ctx.getElementId()) {
                case 2167:
                    return;
                case 1766:
                    return;
                case 1937:
                    return;
                case 2084:
                    return;
                case 1935:
                    return;
                case 1259:
                    return;
            }
        }
        super.attachChild(depth, ctx, h);
    }
}
