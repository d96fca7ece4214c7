/*
 * Keeps the relationship id taken from the "id" attribute in the relationships namespace, then
 * runs the superclass start step; children pass straight to the superclass.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class RelationshipHandler extends XmlElement2 {
    /**
     * Null when the element carries no namespaced id; a plain "id" without that namespace does not
     * match the lookup.
     */
    public String target;

    public RelationshipHandler(int nodeId, ParseContext ctx) {
        super(nodeId, ctx);
    }

    @Override
    public final void startElement(final String ns, final String name, final String decoratedName, final Attributes attrs) {
        String s;
        s = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
        if(null != s) {
            this.target = s;
        }
        super.startElement(ns, name, decoratedName, attrs);
    }

    @Override
    public final void attachChild(final int nodeId, final ParseContext ctx, final ElementHandler child) {
        super.attachChild(nodeId, ctx, child);
    }

}
