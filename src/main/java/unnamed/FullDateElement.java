/*
 * Reads the fullDate attribute on start and discards four namespace 35 child tags on attach. All
 * other children, and the rest of the start handling, go to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

// Element that reads the fullDate attribute and ignores some of its children
public final class FullDateElement extends XmlElement2
{
    public FullDateElement(int tagId, ParseContext context)
    {
        super(tagId, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        String v_fullDate = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fullDate");
        // A missing fullDate skips the TextNode construction entirely, so only a present value is
        // wrapped.
        if (v_fullDate != null)
        {
            new TextNode(v_fullDate);
        }

        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(int ns, ParseContext context, ElementHandler child)
    {
        if (ns == 35)
        {
            switch (context.getTagId())
            {
                // Tags 608, 837, 1374 and 2106 return before the base attachChild, so those
                // children are not retained.
                case 608: return;
                case 837: return;
                case 1374: return;
                case 2106: return;
                default: break;
            }
        }
        super.attachChild(ns, context, child);
    }
}
