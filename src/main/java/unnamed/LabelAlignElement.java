/*
 * Handles the start tag of a label-alignment element, storing the parsed val attribute in a public
 * field before base handling runs.
 */
package unnamed;

import org.xml.sax.Attributes;

public final
class LabelAlignElement
    extends XmlElement2
{

    public
    LabelAlignElement(int id, final ParseContext context)
    {
        super(id,context);
    }








    /**
     * Stays null when the element has no val attribute.
     */
    public
    LabelAlignment  value;


    @SuppressWarnings({ "deprecation" })
    @Override
	public final
    void startElement(final String namespaceURI,final String localName,final String qName,final Attributes attrs)
    {
        String value;

            // The local String named value shadows the field, which is why the assignment below
            // needs this.value.
            value=attrs.getValue("val");
            if (value!=null) {
                this.value=LabelAlignment.parse(value);
            }
            super.startElement(namespaceURI,localName,qName,attrs);

    }// - startElement

    @SuppressWarnings({ "unused", "deprecation" })
    @Override
	public final
    void attachChild(final int id,final ParseContext context,final ElementHandler child)
    {
        super.attachChild(id,context,child);
    }// - attachChild

}
