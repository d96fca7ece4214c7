/*
 * Reads a path's width, height, fill mode and stroke flag from its attributes. It then gathers
 * slot-0 children with six ids into a single ordered list. Children of different ids share that
 * list, so their relative order in the document is kept. Unlisted ids and other slots are handed
 * to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class GeometryPathHandler extends XmlElement2
{

    public GeometryPathHandler(int i, ParseContext parsecontext)
    {
        super(i, parsecontext);
    }

    /**
     * Creates the list on first use, so children is null when none of the six ids occurs.
     */
    private void addChild(XmlElement2 xmlelement2)
    {
        if(children == null)
        {
            children = new ArrayList();
        }
        children.add(xmlelement2);
    }

    @Override
    public final void startElement(String s, String s1, String s2, Attributes attributes)
    {
        String s4 = attributes.getValue("extrusionOk");
        if(s4 != null)
        {
            NodeFactory.toBooleanObject(s4);
        }
        String s5 = attributes.getValue("fill");
        if(s5 != null)
        {
            fill = ShadeMode.fromXmlValue(s5);
        }
        String s6 = attributes.getValue("h");
        if(s6 != null)
        {
            // height and width are parsed with the inherited parseLong into Long fields and stay
            // null when the attribute is missing.
            height = parseLong(s6);
        }
        String s7 = attributes.getValue("stroke");
        if(s7 != null)
        {
            stroke = NodeFactory.toBooleanObject(s7);
        }
        String s8 = attributes.getValue("w");
        if(s8 != null)
        {
            width = parseLong(s8);
        }
        super.startElement(s, s1, s2, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parsecontext, ElementHandler elementhandler)
    {
        if(i == 0)
        {
            // The six cases all cast to XmlElement2 and append, so a handler not derived from
            // XmlElement2 throws ClassCastException. There is no default branch, so unlisted ids
            // leave the switch and reach the base call.
            switch(parsecontext.getElementId())
            {
            case 420: 
                addChild((XmlElement2)elementhandler);
                return;

            case 672: 
                addChild((XmlElement2)elementhandler);
                return;

            case 766: 
                addChild((XmlElement2)elementhandler);
                return;

            case 1411: 
                addChild((XmlElement2)elementhandler);
                return;

            case 1514: 
                addChild((XmlElement2)elementhandler);
                return;

            case 1781: 
                addChild((XmlElement2)elementhandler);
                return;
            }
        }
        super.attachChild(i, parsecontext, elementhandler);
    }

    /**
     * Raw List holding XmlElement2 entries in the order they were attached.
     */
    public List children;
    public ShadeMode fill;
    public Long height;
    public Boolean stroke;
    public Long width;
}
