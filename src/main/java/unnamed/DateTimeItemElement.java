/*
 * Handles an item element with c, cp, f, u and v attributes. Each attribute that is present is
 * parsed on open and not stored; v is wrapped in a new TextNode that is not kept. attachChild
 * collects CellValueHandler children with element id 2419 under uri 28 into a private list, and
 * gives the rest to the inherited method.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class DateTimeItemElement extends XmlElement2 {
    /**
     * Null until the first such child attaches; entries stay in attach order.
     */
    private List/*<CellValueHandler>*/ references;

    public DateTimeItemElement(int uri, ParseContext context) {
        super(uri, context);
    }

    @Override
    public final void startElement(String namespaceUri, String localName, String rawName, Attributes attrs) {
        attrs.getValue("c");
        String cp = attrs.getValue("cp");
        if(cp != null) {
            parseLong(cp);
        }
        String f = attrs.getValue("f");
        if(f != null) {
            NodeFactory.toBooleanObject(f);
        }
        String u = attrs.getValue("u");
        if(u != null) {
            NodeFactory.toBooleanObject(u);
        }
        String v = attrs.getValue("v");
        if(v != null) {
            new TextNode(v);
        }
        super.startElement(namespaceUri, localName, rawName, attrs);
    }

    @Override
    public final void attachChild(int parentUri, ParseContext context, ElementHandler child) {
        switch(parentUri) {
            case 28: switch(context.getElementId()) {
                case 2419: 
                    CellValueHandler ch2419 = (CellValueHandler)child;
                    if(references == null) references = new ArrayList();
                    references.add(ch2419);
                    return;
        }}
        super.attachChild(parentUri, context, child);
    }
}
