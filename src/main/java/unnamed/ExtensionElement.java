/*
 * Handles the start tag of an extension element. Its only checked attribute is the VML-namespaced
 * ext; the rest of the attributes and every child are deferred to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final
class ExtensionElement
    extends XmlElement2
{

    public
    ExtensionElement(int id,final ParseContext context)
    {
        super(id,context);
    }





    @SuppressWarnings({ "deprecation" })
    @Override
	public final
    void startElement(final String namespaceURI,final String localName,final String qName,final Attributes attrs)
    {
        String value;

            // The lookup is by namespace URI and local name, so any prefix bound to that URI
            // matches.
            value=attrs.getValue("urn:schemas-microsoft-com:vml","ext");
            if (value!=null) {
                ExtParser.parse(value);
            }
            super.startElement(namespaceURI,localName,qName,attrs);

    }// - startElement

    @SuppressWarnings({ "unused", "deprecation" })
    @Override
	public final
    void attachChild(final int id,ParseContext context,final ElementHandler elem) {
        super.attachChild(id,context,elem);
    }// - attachChild

}
