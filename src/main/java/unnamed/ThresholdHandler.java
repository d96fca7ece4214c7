/*
 * Reads the thresh attribute and passes every child, in every slot, straight to the base class. It
 * stores no state.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ThresholdHandler extends XmlElement2
{

    public ThresholdHandler(int i, ParseContext parsecontext)
    {
        super(i, parsecontext);
    }

    @Override
    public final void startElement(String s, String s1, String s2, Attributes attributes)
    {
        attributes.getValue("thresh");
        super.startElement(s, s1, s2, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parsecontext, ElementHandler elementhandler)
    {
        super.attachChild(i, parsecontext, elementhandler);
    }
}
