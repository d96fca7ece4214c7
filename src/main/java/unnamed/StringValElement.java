/*
 * Runs the val attribute through parseHexNumber when present, then defers to the base
 * startElement; children go straight to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

// Element that reads the val attribute
public final class StringValElement extends XmlElement2
{
    public StringValElement(int tagId, ParseContext context)
    {
        super(tagId, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        var v_val_a = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        // A missing val is skipped, so absence never reaches parseHexNumber.
        if (v_val_a != null)
        {
            // An exception from parseHexNumber propagates and the base startElement does not run.
            parseHexNumber(v_val_a);
        }

        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(int ns, ParseContext context, ElementHandler child)
    {
        super.attachChild(ns, context, child);
    }
}
