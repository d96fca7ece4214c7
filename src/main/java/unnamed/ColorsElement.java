/*
 * Handles the start tag of a colors element. If the VML ext attribute is present it goes to
 * ExtParser.parse, and then XmlElement2.startElement receives the unchanged attributes. Children
 * pass straight to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final
class ColorsElement
    extends XmlElement2
{

    public
    ColorsElement(int id,final ParseContext context)
    {
        super(id,context);
    }





    @SuppressWarnings({ "deprecation" })
    @Override
	public final
    void startElement(final String namespaceURI,final String localName,final String qName,final Attributes attrs)
    {
        String value;

            value=attrs.getValue("colors");
            value=attrs.getValue("urn:schemas-microsoft-com:vml","ext");
            if (value!=null) {
                ExtParser.parse(value);
            }
            // This runs after the ext check, so if ExtParser.parse throws, base handling is
            // skipped.
            super.startElement(namespaceURI,localName,qName,attrs);

    }// - startElement

    @SuppressWarnings({ "unused", "deprecation" })
    @Override
	public final
    void attachChild(final int id,ParseContext context,final ElementHandler elem) {
        super.attachChild(id,context,elem);
    }// - attachChild

}
