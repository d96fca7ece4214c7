/*
 * Handles an element whose flag attributes go through NodeFactory.toBooleanObject, whose "bc" and
 * "fc" go through parseHex, and whose "cp" and "in" go through parseLong, all before the
 * superclass start step. Children with element ids 2275 and 2419 are collected into two private
 * lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class ErrorItemElement extends XmlElement2 {
    /**
     * Holds CellValueHandler children (element id 2419) in arrival order; null until the first one
     * arrives.
     */
    private List paths;
    /**
     * Holds CellElement children (element id 2275) in arrival order, duplicates included; null
     * until the first one arrives.
     */
    private List runs;

    public ErrorItemElement(int nodeId, ParseContext ctx) {
        super(nodeId, ctx);
    }

    @Override
    public final void startElement(final String ns, final String name, final String decoratedName, final Attributes attrs) {
        String s;
        s = attrs.getValue("b");
        if(null != s) NodeFactory.toBooleanObject(s);
        s = attrs.getValue("bc");
        if(null != s) parseHex(s);
        s = attrs.getValue("c");
        s = attrs.getValue("cp");
        if(null != s) parseLong(s);
        s = attrs.getValue("f");
        if(null != s) NodeFactory.toBooleanObject(s);
        s = attrs.getValue("fc");
        if(null != s) parseHex(s);
        s = attrs.getValue("i");
        if(null != s) NodeFactory.toBooleanObject(s);
        s = attrs.getValue("in");
        if(null != s) parseLong(s);
        s = attrs.getValue("st");
        if(null != s) NodeFactory.toBooleanObject(s);
        s = attrs.getValue("u");
        if(null != s) NodeFactory.toBooleanObject(s);
        s = attrs.getValue("un");
        if(null != s) NodeFactory.toBooleanObject(s);
        s = attrs.getValue("v");
        super.startElement(ns, name, decoratedName, attrs);
    }

    @Override
    public final void attachChild(final int nodeId, final ParseContext ctx, final ElementHandler child) {
        if(28 == nodeId)
            switch(ctx.getElementId()) {
                case 2275:
                    // The cast throws ClassCastException if id 2275 yields any other handler type.
                    final CellElement x = (CellElement) child;
                    if(null == runs) {
                        runs = new ArrayList();
                    }
                    runs.add(x);
                    return;
                case 2419:
                    final CellValueHandler y = (CellValueHandler) child;
                    if(null == paths) {
                        paths = new ArrayList();
                    }
                    paths.add(y);
                    return;
            }
        // Children under other node ids or other element ids fall through to the superclass.
        super.attachChild(nodeId, ctx, child);
    }

}
