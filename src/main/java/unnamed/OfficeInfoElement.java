/*
 * Handles the start tag of an element whose one looked-up attribute, v, lives in the Office
 * namespace; everything else, including children, goes to XmlElement2 unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final
class OfficeInfoElement
    extends XmlElement2
{

    public
    OfficeInfoElement(int id,final ParseContext context)
    {
        super(id,context);
    }





    @SuppressWarnings({ "deprecation" })
    @Override
	public final
    void startElement(final String namespaceURI,final String localName,final String qName,final Attributes attrs)
    {
        String value;

            // Matches by namespace URI plus local name, not by the prefixed qualified name.
            value=attrs.getValue("urn:schemas-microsoft-com:office:office","v");
            super.startElement(namespaceURI,localName,qName,attrs);

    }// - startElement

    @SuppressWarnings({ "unused", "deprecation" })
    @Override
	public final
    void attachChild(final int id,ParseContext context,final ElementHandler elem) {
        super.attachChild(id,context,elem);
    }// - attachChild

}
