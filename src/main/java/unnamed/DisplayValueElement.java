/*
 * Looks up the displayText and value attributes in the WordprocessingML main namespace when the
 * element starts, then runs the base startElement; child attachment is left entirely to the base
 * class.
 */
package unnamed;

import org.xml.sax.Attributes;

// Element that reads the displayText and value attributes
public final class DisplayValueElement extends XmlElement2
{
    public DisplayValueElement(int tagId, ParseContext context)
    {
        super(tagId, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        // getValue matches on namespace URI plus local name, so an attribute written without this
        // namespace yields null.
        var v_displayText = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "displayText"); // : string
        var v_value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "value");             // : string
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(int ns, ParseContext context, ElementHandler child)
    {
        super.attachChild(ns, context, child);
    }
}
