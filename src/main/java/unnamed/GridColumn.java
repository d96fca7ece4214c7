/*
 * Records a grid column's w attribute as raw text and drops slot-0 children with id 1036. All
 * other children go to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class GridColumn extends XmlElement2
{

    public GridColumn(int i, ParseContext parsecontext)
    {
        super(i, parsecontext);
    }

    @Override
    public final void startElement(String s, String s1, String s2, Attributes attributes)
    {
        String s4 = attributes.getValue("w");
        if(s4 != null)
        {
            // The width is kept unparsed, so w="3048000" gives the string "3048000"; without the
            // attribute, width stays null.
            width = s4;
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
                return;
            }
        }
        super.attachChild(i, parsecontext, elementhandler);
    }

    public String width;
}
