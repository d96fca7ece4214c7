/*
 * Reads a hyperlink element's attributes, storing only the relationships-namespace id in relId. At
 * depth zero it drops child ids 1036 and 2044 and passes all other children to the base handler.
 */
package unnamed;

import org.xml.sax.Attributes;

final public class DrawingHyperlinkElement extends XmlElement2 {
    public DrawingHyperlinkElement(int start, ParseContext ctx) { super(start, ctx); }
    @Override public final void startElement(String uri, String local, String qName, Attributes atts) {
        // only the relationship id is kept
        { String _v;
          // The remaining lookups and boolean conversions discard their results. If a conversion
          // throws, relId is never set and super.startElement is skipped.
          atts.getValue("action");
          _v = atts.getValue("endSnd");
          if (_v != null) { NodeFactory.toBooleanObject(_v); }
          _v = atts.getValue("highlightClick");
          if (_v != null) { NodeFactory.toBooleanObject(_v); }
          _v = atts.getValue("history");
          if (_v != null) { NodeFactory.toBooleanObject(_v); }
          // The id is matched by namespace URI plus local name, so an id attribute outside that
          // namespace is ignored.
          _v = atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
          if (_v != null) { this.relId = _v; }
          atts.getValue("invalidUrl");
          atts.getValue("tgtFrame");
          atts.getValue("tooltip");
        }
        super.startElement(uri, local, qName, atts);
    }
    @Override public final void attachChild(int depth, ParseContext ctx, ElementHandler h) {
        if (depth == 0) {
            switch (ctx.getElementId()) {
                case 1036:
                    return;
                case 2044:
                    return;
            }
        }
        super.attachChild(depth, ctx, h);
    }
    public String relId;
}
