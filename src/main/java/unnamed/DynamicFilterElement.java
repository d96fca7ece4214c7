/*
 * Parses maxVal and val as numbers and type through ValueTypes.parse, and wraps maxValIso and
 * valIso in new TextNode objects. Each step runs only when its attribute is present, and all of
 * them run before the start tag reaches the superclass. attachChild has no matching case, so every
 * child goes to the superclass.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DynamicFilterElement extends XmlElement2 {


    public DynamicFilterElement(int elementTagId, ParseContext context) {
        super(elementTagId, context);
    }


    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String _v;
        
        _v = attrs.getValue("maxVal");
        if (_v != null) {
            parseDouble(_v);
        }
        
        _v = attrs.getValue("maxValIso");
        if (_v != null) {
            new TextNode(_v);
        }
        
        _v = attrs.getValue("type");
        if (_v != null) {
            ValueTypes.parse(_v);
        }
        
        _v = attrs.getValue("val");
        if (_v != null) {
            parseDouble(_v);
        }
        
        _v = attrs.getValue("valIso");
        if (_v != null) {
            new TextNode(_v);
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
