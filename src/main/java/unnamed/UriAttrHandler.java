package unnamed;

import org.xml.sax.Attributes;

/** Attr */

public final
class UriAttrHandler extends XmlElement2 {

    public UriAttrHandler (
        int elementUri,
        ParseContext parseContext)
    {
        super(elementUri, parseContext);
    }

    @Override
    public final void startElement (
        String namespaceUri,
        String localName,
        String qName,
        Attributes attributes)
    {
        attributes.getValue("uri"); // NOI18N

        super.startElement(namespaceUri, localName, qName, attributes);
    }
    
    /**
     * The body is empty, so no child of this element is ever passed to the base class or attached
     * anywhere.
     */
    @Override
    public final void attachChild (
        int elementUri,
        ParseContext parseContext,
        ElementHandler child)
    {
    }


}
