/*
 * Handles the start tag of a shape-colours element. If the VML ext attribute is present it goes to
 * ExtParser.parse, and then XmlElement2.startElement receives all attributes. Children are
 * forwarded unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final
class ShapeColorsElement
    extends XmlElement2
{

    public
    ShapeColorsElement(int id,final ParseContext context)
    {
        super(id,context);
    }





    @SuppressWarnings({ "deprecation" })
    @Override
	public final
    void startElement(final String namespaceURI,final String localName,final String qName,final Attributes attrs)
    {
        String value;

            // The ext lookup uses namespace URI and local name, so the document's chosen prefix
            // does not matter.
            value=attrs.getValue("urn:schemas-microsoft-com:vml","ext");
            if (value!=null) {
                ExtParser.parse(value);
            }
            value=attrs.getValue("extrusioncolor");
            value=attrs.getValue("fillcolor");
            value=attrs.getValue("shadowcolor");
            value=attrs.getValue("strokecolor");
            // Runs after the ext check and receives the original attribute set.
            super.startElement(namespaceURI,localName,qName,attrs);

    }// - startElement

    @SuppressWarnings({ "unused", "deprecation" })
    @Override
	public final
    void attachChild(final int id,ParseContext context,final ElementHandler elem) {
        super.attachChild(id,context,elem);
    }// - attachChild

}
