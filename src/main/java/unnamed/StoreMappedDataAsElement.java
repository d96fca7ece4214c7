/*
 * Passes the val attribute, when present, to ParseUtil.parseValue before the base startElement
 * runs; children go straight to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

// Element that reads the val attribute
public final class StoreMappedDataAsElement extends XmlElement2
{
    public StoreMappedDataAsElement(int tagId, ParseContext context)
    {
        super(tagId, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        var v_val_a = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");

        if (v_val_a != null)
        {
            // Any exception from parseValue propagates, so the base startElement is skipped for
            // that element.
            ParseUtil.parseValue(v_val_a);
        }
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(int ns, ParseContext context, ElementHandler child)
    {
        super.attachChild(ns, context, child);
    }

}
