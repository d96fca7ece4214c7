/*
 * Converts val through ValueKind.fromString into the public valueType field before the superclass
 * sees the start tag. attachChild matches nothing and forwards every child.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class LayoutModeElement extends XmlElement2 {

    /**
     * Left null when val is absent; otherwise it holds whatever fromString returned.
     */
    public ValueKind  valueType;

    public LayoutModeElement(int elementTagId, ParseContext context) {
        super(elementTagId, context);
    }


    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String _v;
        
        _v = attrs.getValue("val");
        if (_v != null) {
            valueType = ValueKind.fromString(_v);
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
