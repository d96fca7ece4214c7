/*
 * Reads the id attribute by namespace URI and local name, then passes the start tag to the
 * superclass. attachChild matches no case and forwards every child.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class RelationshipIdElement extends XmlElement2 {


    public RelationshipIdElement(int elementTagId, ParseContext context) {
        super(elementTagId, context);
    }


    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String _v;
        
        // The SAX two-argument getValue compares both the namespace and the local name, so an id
        // without that namespace is not matched.
        _v = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");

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
