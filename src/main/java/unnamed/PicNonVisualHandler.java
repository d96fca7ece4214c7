/*
 * Drops slot-0 children with ids 1036 and 1695 and hands every other child to the base class. It
 * stores no fields.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class PicNonVisualHandler extends XmlElement2
{

    public PicNonVisualHandler(int i, ParseContext parsecontext)
    {
        super(i, parsecontext);
    }

    @Override
    public final void startElement(String s, String s1, String s2, Attributes attributes)
    {
        String s4 = attributes.getValue("preferRelativeResize");
        if(s4 != null)
        {
            NodeFactory.toBooleanObject(s4);
        }
        super.startElement(s, s1, s2, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parsecontext, ElementHandler elementhandler)
    {
        // Only slot 0 is filtered, so children in any other slot reach the base class even with
        // these ids.
        if(i == 0)
        {
            switch(parsecontext.getElementId())
            {
            default:
                break;

            case 1036: 
            case 1695: 
                return;
            }
        }
        super.attachChild(i, parsecontext, elementhandler);
    }
}
