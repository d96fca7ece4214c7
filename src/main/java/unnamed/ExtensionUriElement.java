/*
 * Reads the uri attribute, then passes the start tag to the superclass.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ExtensionUriElement extends XmlElement2 {


    public ExtensionUriElement(int elementTagId, ParseContext context) {
        super(elementTagId, context);
    }


    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String _v;
        
        _v = attrs.getValue("uri");

        super.startElement(uri, localName, qName, attrs);
    }

    /**
     * This override never calls super.attachChild, so every attached child is dropped, whatever
     * its tag or context.
     */
    @Override
    public final void attachChild(int elementTagId, ParseContext context, ElementHandler child) {
        // Child elements are ignored
    }

}
