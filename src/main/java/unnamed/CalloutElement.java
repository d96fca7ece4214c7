/*
 * Handles the start tag of a callout element in a SAX parse. startElement looks up each known
 * attribute, sends the on/off ones through BooleanValue and the VML ext attribute through
 * ExtParser, and then hands the same attributes to XmlElement2.startElement. Children pass
 * straight to the base class without filtering.
 */
package unnamed;

import org.xml.sax.Attributes;

public final
class CalloutElement
    extends XmlElement2
{

    public
    CalloutElement(int id,final ParseContext context)
    {
        super(id,context);
    }





    /**
     * The attribute checks run before the base call, so if any parser throws, this method exits
     * before XmlElement2.startElement sees the element.
     */
    @SuppressWarnings({ "deprecation" })
    @Override
	public final
    void startElement(final String namespaceURI,final String localName,final String qName,final Attributes attrs)
    {
        String value;

            // Each on/off attribute is parsed only when present, so omitted flags never reach
            // BooleanValue.
            value=attrs.getValue("accentbar");
            if (value!=null) {
                BooleanValue.parseBooleanValue(value);
            }
            value=attrs.getValue("angle");
            value=attrs.getValue("distance");
            value=attrs.getValue("drop");
            value=attrs.getValue("dropauto");
            if (value!=null) {
                BooleanValue.parseBooleanValue(value);
            }
            // The two-argument getValue matches by namespace URI and local name, so the ext
            // attribute is found whatever prefix the document binds to that namespace.
            value=attrs.getValue("urn:schemas-microsoft-com:vml","ext");
            if (value!=null) {
                ExtParser.parse(value);
            }
            value=attrs.getValue("gap");
            value=attrs.getValue("length");
            value=attrs.getValue("lengthspecified");
            if (value!=null) {
                BooleanValue.parseBooleanValue(value);
            }
            value=attrs.getValue("minusx");
            if (value!=null) {
                    BooleanValue.parseBooleanValue(value);
            }
            value=attrs.getValue("minusy");
            if (value!=null) {
                    BooleanValue.parseBooleanValue(value);
            }
            value=attrs.getValue("on");
            if (value!=null) {
                    BooleanValue.parseBooleanValue(value);
            }
            value=attrs.getValue("textborder");
            if (value!=null) {
                BooleanValue.parseBooleanValue(value);
            }
            value=attrs.getValue("type");
            super.startElement(namespaceURI,localName,qName,attrs);

    }// - startElement

    /**
     * Every child goes to XmlElement2.attachChild unchanged, whatever its id or context type.
     */
    @SuppressWarnings({ "unused", "deprecation" })
    @Override
	public final
    void attachChild(final int id,ParseContext context,final ElementHandler elem) {
        super.attachChild(id,context,elem);
    }// - attachChild

}
