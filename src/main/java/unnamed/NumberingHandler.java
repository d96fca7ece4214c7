/*
 * Reads a numbering start value and a NumberType from the start tag. It does no child routing of
 * its own, since attachChild only forwards to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class NumberingHandler extends XmlElement2
{

    public NumberingHandler(int i, ParseContext parsecontext)
    {
        super(i, parsecontext);
    }

    @Override
    public final void startElement(String s, String s1, String s2, Attributes attributes)
    {
        String s4 = attributes.getValue("startAt");
        if(s4 != null)
        {
            // Parsed with the inherited parseInteger into an Integer; it stays null without the
            // attribute.
            startAt = parseInteger(s4);
        }
        String s5 = attributes.getValue("type");
        if(s5 != null)
        {
            numberType = NumberType.fromXmlValue(s5);
        }
        super.startElement(s, s1, s2, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parsecontext, ElementHandler elementhandler)
    {
        super.attachChild(i, parsecontext, elementhandler);
    }

    public Integer startAt;
    public NumberType numberType;
}
