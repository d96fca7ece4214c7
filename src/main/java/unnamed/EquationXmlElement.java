/*
 * Handles the start tag of an equation element: it reads contentType and defers to
 * XmlElement2.startElement, and it overrides attachChild with an empty body.
 */
package unnamed;

import org.xml.sax.Attributes;

public final
class EquationXmlElement
    extends XmlElement2
{

    public
    EquationXmlElement(int id,final ParseContext context)
    {
        super(id,context);
    }





    @SuppressWarnings({ "deprecation" })
    @Override
	public final
    void startElement(final String namespaceURI,final String localName,final String qName,final Attributes attrs)
    {
        String value;

            value=attrs.getValue("contentType");
            super.startElement(namespaceURI,localName,qName,attrs);

    }// - startElement

    /**
     * Because there is no super call, children of this element never reach
     * XmlElement2.attachChild.
     */
    @SuppressWarnings({ "unused", "deprecation" })
    @Override
	public final
    void attachChild(final int id,ParseContext context,final ElementHandler elem) {
        // child elements are ignored
    }// - attachChild

}
