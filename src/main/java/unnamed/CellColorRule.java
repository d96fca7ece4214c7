/*
 * Handles an element whose cellColor and dxfId attributes are parsed when it opens, without either
 * value being stored, and which passes every child straight to the inherited attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class CellColorRule extends XmlElement2 {

    public CellColorRule(int uri, ParseContext context) {
        super(uri, context);
    }

    @Override
    public final void startElement(String namespaceUri, String localName, String rawName, Attributes attrs) {
        String cellColor = attrs.getValue("cellColor");
        if(cellColor != null) {
            NodeFactory.toBooleanObject(cellColor);
        }
        String dxfId = attrs.getValue("dxfId");
        if(dxfId != null) {
            parseLong(dxfId);
        }
        super.startElement(namespaceUri, localName, rawName, attrs);
    }

    @Override
    public final void attachChild(int parentUri, ParseContext context, ElementHandler child) {
        // No child is collected here, so children are handled only by the superclass.
        super.attachChild(parentUri, context, child);
    }
}
