/*
 * Reads display, ref, location, tooltip and a namespaced id attribute, then passes the start tag
 * to the superclass. attachChild has no case of its own, so every child is forwarded.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class HyperlinkElement extends XmlElement2 {


    public HyperlinkElement(int elementTagId, ParseContext context) {
        super(elementTagId, context);
    }


    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String _v;
        
        _v = attrs.getValue("display");
        
        // The namespace-URI and local-name form of the SAX getValue matches only an id in that
        // namespace; an unqualified id attribute is not picked up.
        _v = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
        
        _v = attrs.getValue("location");
        
        _v = attrs.getValue("ref");
        
        _v = attrs.getValue("tooltip");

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
