/*
 * Stores the txBox flag as a Boolean and drops slot-0 children with ids 1036 and 2064. The rest
 * are passed to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class NonVisualShapeHandler extends XmlElement2
{

    public NonVisualShapeHandler(int i, ParseContext parsecontext)
    {
        super(i, parsecontext);
    }

    @Override
    public final void startElement(String s, String s1, String s2, Attributes attributes)
    {
        String s4 = attributes.getValue("txBox");
        if(s4 != null)
        {
            // textBox stays null when txBox is absent, which callers can tell apart from an
            // explicit false.
            textBox = NodeFactory.toBooleanObject(s4);
        }
        super.startElement(s, s1, s2, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parsecontext, ElementHandler elementhandler)
    {
        if(i == 0)
        {
            switch(parsecontext.getElementId())
            {
            default:
                break;

            case 1036: 
            case 2064: 
                return;
            }
        }
        super.attachChild(i, parsecontext, elementhandler);
    }

    public Boolean textBox;
}
