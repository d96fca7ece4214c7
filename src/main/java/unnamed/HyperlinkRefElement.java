/*
 * Reads the relationships-namespace link attribute without keeping it and drops a depth-zero child
 * with id 1036. Every other child is passed to the base handler.
 */
package unnamed;

import org.xml.sax.Attributes;

final public class HyperlinkRefElement extends XmlElement2 {
    public HyperlinkRefElement(int start, ParseContext ctx) { super(start, ctx); }
    @Override public final void startElement(String uri, String local, String qName, Attributes atts) {
        atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "link");
        super.startElement(uri, local, qName, atts);
    }
    @Override public final void attachChild(int depth, ParseContext ctx, ElementHandler h) {
        if (depth == 0) {
            switch (ctx.getElementId()) {
                case 1036:
                    // Returning here is what keeps 1036 from reaching the base attachChild.
                    return;
            }
        }
        super.attachChild(depth, ctx, h);
    }
}
