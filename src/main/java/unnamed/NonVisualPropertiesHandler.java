/*
 * Takes a shape's numeric id and its name from the start tag. It drops slot-0 children with ids
 * 1036, 1248 and 1249, and other children go to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class NonVisualPropertiesHandler extends XmlElement2
{

    public NonVisualPropertiesHandler(int i, ParseContext parsecontext)
    {
        super(i, parsecontext);
    }

    @Override
    public final void startElement(String s, String s1, String s2, Attributes attributes)
    {
        attributes.getValue("descr");
        String s4 = attributes.getValue("hidden");
        if(s4 != null)
        {
            NodeFactory.toBooleanObject(s4);
        }
        String s5 = attributes.getValue("id");
        if(s5 != null)
        {
            // Long.parseLong throws NumberFormatException on a non-numeric or out-of-range id such
            // as "9223372036854775808", before super.startElement runs. Without the attribute,
            // shapeId keeps its default of 0.
            shapeId = Long.parseLong(s5);
        }
        String s6 = attributes.getValue("name");
        if(s6 != null)
        {
            shapeName = s6;
        }
        attributes.getValue("title");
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
            case 1248: 
            case 1249: 
                return;
            }
        }
        super.attachChild(i, parsecontext, elementhandler);
    }

    /**
     * A primitive long, so an absent id cannot be told apart from an id of 0.
     */
    public long shapeId;
    public String shapeName;
}
