/*
 * All attribute work happens in startElement before super.startElement. b, f, i, st, u and un go
 * through NodeFactory.toBooleanObject, bc and fc through parseHex, cp and in through parseLong,
 * and c and v are only read. Each conversion runs only when its attribute is present. attachChild
 * keeps children under tag 28 with context tag 2419, drops those with context tag 2275, and
 * forwards everything else to the superclass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Reads short attributes as booleans, hex values, numbers or plain text, and collects ItemIndexElement
 * children.
 */
public final class StringItemElement extends XmlElement2 {

    /**
     * Holds ItemIndexElement children in attach order.
     */
    private List  children;

    public StringItemElement(int elementTagId, ParseContext context) {
        super(elementTagId, context);
    }


    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String _v;
        
        _v = attrs.getValue("b");
        if (_v != null) {
            NodeFactory.toBooleanObject(_v);
        }
        
        _v = attrs.getValue("bc");
        if (_v != null) {
            // bc and fc are the only attributes that go through parseHex.
            parseHex(_v);
        }
        
        _v = attrs.getValue("c");
        
        _v = attrs.getValue("cp");
        if (_v != null) {
            parseLong(_v);
        }
        
        _v = attrs.getValue("f");
        if (_v != null) {
            NodeFactory.toBooleanObject(_v);
        }
        
        _v = attrs.getValue("fc");
        if (_v != null) {
            parseHex(_v);
        }
        
        _v = attrs.getValue("i");
        if (_v != null) {
            NodeFactory.toBooleanObject(_v);
        }
        
        _v = attrs.getValue("in");
        if (_v != null) {
            parseLong(_v);
        }
        
        _v = attrs.getValue("st");
        if (_v != null) {
            NodeFactory.toBooleanObject(_v);
        }
        
        _v = attrs.getValue("u");
        if (_v != null) {
            NodeFactory.toBooleanObject(_v);
        }
        
        _v = attrs.getValue("un");
        if (_v != null) {
            NodeFactory.toBooleanObject(_v);
        }
        
        _v = attrs.getValue("v");

        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int elementTagId, ParseContext context, ElementHandler child) {
        switch (elementTagId) {
            case 28:
                switch (context.getTagId()) {
                    // Context tag 2275 is dropped. Tag 2419 is kept and must be an ItemIndexElement, or
                    // the cast throws.
                    case 2275:
                        // No cast is made here, so a context-2275 child of any type is discarded
                        // without error.
                        return;
                    case 2419:
                        ItemIndexElement textValue = (ItemIndexElement) child;
                        // Null until the first ItemIndexElement arrives.
                        if (children == null) children = new ArrayList<>();
                        children.add(textValue);
                        return;
                    default: break;
                }
                break;
            default: break;
        }
        super.attachChild(elementTagId, context, child);
    }

}
