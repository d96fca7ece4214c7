/*
 * Looks up the namespaced relationship "id", then "name", "ref" and "sheet", each read replacing
 * the last in one local, and then runs the superclass start step; children go straight to the
 * superclass.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class SheetEntryHandler extends XmlElement2 {
    public SheetEntryHandler(int nodeId, ParseContext ctx) {
        super(nodeId, ctx);
    }

    @Override
    public final void startElement(final String ns, final String name, final String decoratedName, final Attributes attrs) {
        String s;
        s = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
        s = attrs.getValue("name");
        s = attrs.getValue("ref");
        s = attrs.getValue("sheet");
        super.startElement(ns, name, decoratedName, attrs);
    }

    @Override
    public final void attachChild(final int nodeId, final ParseContext ctx, final ElementHandler child) {
        // No element ids are intercepted here.
        super.attachChild(nodeId, ctx, child);
    }

}
