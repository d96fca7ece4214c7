/*
 * Runs parseBigInteger on first and then other when each is present, before the base startElement;
 * children go straight to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

// Element that reads the first and other attributes
public final class PaperSourceElement extends XmlElement2
{
    public PaperSourceElement(int tagId, ParseContext context)
    {
        super(tagId, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        var v_first_a = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "first");
        if (v_first_a != null)
        {
            // An exception here propagates, so other is not read and the base startElement does
            // not run.
            var v_first = parseBigInteger(v_first_a);
        }

        var v_other_a = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "other");
        if (v_other_a != null)
        {
            // Only a present attribute is parsed, so a missing value never reaches
            // parseBigInteger.
            var v_other = parseBigInteger(v_other_a);
        }


        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(int ns, ParseContext context, ElementHandler child)
    {
        super.attachChild(ns, context, child);
    }
}
