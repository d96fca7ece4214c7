/*
 * Reads the chapSep, chapStyle, fmt and start attributes when the element starts. Only start is
 * kept, as a BigInteger in startNumber; the other three are passed through their converters.
 * Children go straight to the base class.
 */
package unnamed;

import java.math.BigInteger;

import org.xml.sax.Attributes;

// Element that reads the chapter numbering attributes
public final class PageNumberTypeElement extends XmlElement2
{
    public PageNumberTypeElement(int tagId, ParseContext context)
    {
        super(tagId, context);
    }

    /**
     * Null unless the start attribute is present, in which case it holds the result of
     * parseBigInteger.
     */
    public BigInteger startNumber;

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        // Attributes are handled in the order chapSep, chapStyle, fmt, start, so an exception from
        // an earlier converter propagates before start is read and startNumber stays null.
        var v_chapSep_a = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "chapSep");
        if (v_chapSep_a != null)
        {
            PunctuationKind.fromValue(v_chapSep_a);
        }

        var v_chapStyle_a = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "chapStyle");
        if (v_chapStyle_a != null)
        {
            var v_chapStyle = parseBigInteger(v_chapStyle_a);
        }

        String v_fmt_a = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fmt");
        if (v_fmt_a != null)
        {
            NumberingFormat.fromXmlValue(v_fmt_a);
        }

        // start is read last, after the three converter calls have returned.
        var v_start_a = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "start");
        if (v_start_a != null)
        {
            var v_start = parseBigInteger(v_start_a);
            startNumber = v_start;
        }

        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(int ns, ParseContext context, ElementHandler child)
    {
        super.attachChild(ns, context, child);
    }
}
