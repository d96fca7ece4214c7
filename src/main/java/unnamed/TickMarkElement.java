package unnamed;

import org.xml.sax.Attributes;

/**
 * Holds the TickMark from the "val" attribute. Without that attribute, the value is left as it
 * was.
 */
public final class TickMarkElement
        extends
            XmlElement2
{

    public TickMark value;


    public TickMarkElement(int attachId, ParseContext context)
    {
        super(attachId, context);
    }


    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        String attrVal = attributes.getValue("val");
        if (attrVal != null) {
            // The value is parsed before the base handler runs.
            value = TickMark.fromValue(attrVal);
        }
        super.startElement(uri, localName, qName, attributes);
    }


    @Override
    public final void attachChild(int parentId, ParseContext context, ElementHandler child)
    {
        super.attachChild(parentId, context, child);
    }

}
