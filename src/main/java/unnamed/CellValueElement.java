/*
 * Reads r, then passes t to CellType.parse and vm to parseLong, each only when present, and then
 * hands the start tag to the superclass. In attachChild, a child under tag 28 with context tag
 * 2346 has getString called on it and is not passed on to the superclass. Every other child is
 * passed on.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class CellValueElement extends XmlElement2 {


    public CellValueElement(int elementTagId, ParseContext context) {
        super(elementTagId, context);
    }


    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String _v;
        
        _v = attrs.getValue("r");
        
        _v = attrs.getValue("t");
        if (_v != null) {
            // CellType.parse runs whenever t is present, before the superclass sees the
            // start tag.
            CellType.parse(_v);
        }
        
        _v = attrs.getValue("vm");
        if (_v != null) {
            parseLong(_v);
        }

        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int elementTagId, ParseContext context, ElementHandler child) {
        switch (elementTagId) {
            case 28:
                switch (context.getTagId()) {
                    // The cast accepts an XmlElement2 or any subclass; a handler of another type
                    // throws ClassCastException here.
                    case 2346:
                        ((XmlElement2) child).getString();
                        return;
                    default: break;
                }
                break;
            default: break;
        }
        super.attachChild(elementTagId, context, child);
    }

}
