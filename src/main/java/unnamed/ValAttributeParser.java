/*
 * XML element handler that reads the "val" attribute at element start into colorMode through
 * LineStyle.fromValue, then passes the element on to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ValAttributeParser
    extends XmlElement2
{

    public LineStyle colorMode;

    public ValAttributeParser(int id, ParseContext context)
    {
        super(id, context);
    }

    @Override
    public final void startElement(String uri, String name, String qname, Attributes attrs)
    {
        String stringValue = attrs.getValue("val");
        // A missing attribute leaves colorMode as it was, which is null if no earlier element set
        // it.
        if (stringValue != null)
            colorMode = LineStyle.fromValue(stringValue);
        // The base startElement runs after colorMode is set, whether or not the attribute was
        // present.
        super.startElement(uri, name, qname, attrs);
    }

    @Override
    public final void attachChild(int id, ParseContext context, ElementHandler child)
    {
        super.attachChild(id, context, child);
    }

}
