/*
 * Handles the start tag of a regroup entry, checking its new and old attributes as integers before
 * XmlElement2.startElement runs. Children go to the base class unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final
class RegroupEntryElement
    extends XmlElement2
{

    public
    RegroupEntryElement(int id,final ParseContext context)
    {
        super(id,context);
    }





    @SuppressWarnings({ "deprecation" })
    @Override
	public final
    void startElement(final String namespaceURI,final String localName,final String qName,final Attributes attrs)
    {
        String value;

            // new is checked before old, and each only when present, so an entry carrying just one
            // of them still reaches the base call.
            value=attrs.getValue("new");
            if (value!=null) {
                this.parseInteger(value);
            }
            value=attrs.getValue("old");
            if (value!=null) {
                this.parseInteger(value);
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
