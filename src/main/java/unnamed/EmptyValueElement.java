/*
 * Looks up the val attribute and discards it, then hands the element and all of its children to
 * the base handler unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

final public class EmptyValueElement extends XmlElement2 {
    public EmptyValueElement(int start, ParseContext ctx) { super(start, ctx); }
    @Override public final void startElement(String uri, String local, String qName, Attributes atts) {
        atts.getValue("val");
        super.startElement(uri, local, qName, atts);
    }
    @Override public final void attachChild(int depth, ParseContext ctx, ElementHandler h) {
        super.attachChild(depth, ctx, h);
    }
}
