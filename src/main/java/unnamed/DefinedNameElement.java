/*
 * Reads name and refersTo, and parses sheetId with parseLong when present, then passes the start
 * tag on. attachChild matches no case, so every child reaches the superclass whatever its tag and
 * context.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DefinedNameElement extends XmlElement2 {


    public DefinedNameElement(int elementTagId, ParseContext context) {
        super(elementTagId, context);
    }


    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String _v;
        
        _v = attrs.getValue("name");
        
        _v = attrs.getValue("refersTo");
        
        // Of the three attributes, only sheetId is converted; when it is absent, no parse call is
        // made.
        _v = attrs.getValue("sheetId");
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
                    default: break;
                }
                break;
            default: break;
        }
        super.attachChild(elementTagId, context, child);
    }

}
