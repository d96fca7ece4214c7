/*
 * Reads a shadow's attributes and stores the sx and sy scale values as raw strings. Slot-0
 * children are sorted by element id into five color fields, each of a different color handler
 * type. A child with id 1259 is dropped, and every other id or slot goes to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class OuterShadowHandler extends XmlElement2
{

    public OuterShadowHandler(int i, ParseContext parsecontext)
    {
        super(i, parsecontext);
    }

    @Override
    public final void startElement(String s, String s1, String s2, Attributes attributes)
    {
        String s4 = attributes.getValue("algn");
        if(s4 != null)
        {
            RectAlignment.fromXmlValue(s4);
        }
        String s5 = attributes.getValue("blurRad");
        if(s5 != null)
        {
            parseLong(s5);
        }
        String s6 = attributes.getValue("dir");
        if(s6 != null)
        {
            parseInteger(s6);
        }
        String s7 = attributes.getValue("dist");
        if(s7 != null)
        {
            parseLong(s7);
        }
        String s8 = attributes.getValue("kx");
        if(s8 != null)
        {
            parseInteger(s8);
        }
        String s9 = attributes.getValue("ky");
        if(s9 != null)
        {
            parseInteger(s9);
        }
        String s10 = attributes.getValue("rotWithShape");
        if(s10 != null)
        {
            NodeFactory.toBooleanObject(s10);
        }
        String s11 = attributes.getValue("sx");
        if(s11 != null)
        {
            // sx and sy are kept unparsed, so sx="100000" gives scaleX "100000"; absent attributes
            // leave the fields null.
            scaleX = s11;
        }
        String s12 = attributes.getValue("sy");
        if(s12 != null)
        {
            scaleY = s12;
        }
        super.startElement(s, s1, s2, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parsecontext, ElementHandler elementhandler)
    {
        if(i == 0)
        {
            // There is no default branch, so unlisted ids leave the switch and reach the base
            // call. Each id maps to one field and one cast: 1935 to SchemeColor, 1937 to
            // ScRgbColor, 1766 to PresetColorElement, 2167 to SystemColorElement and 2084 to
            // SrgbColorElement. A repeated id overwrites its field, and a handler of another type
            // throws ClassCastException.
            switch(parsecontext.getElementId())
            {
            case 1259: 
                return;

            case 1935: 
                gradientFill = (SchemeColor)elementhandler;
                return;

            case 1937: 
                blipFill = (ScRgbColor)elementhandler;
                return;

            case 1766: 
                solidFill = (PresetColorElement)elementhandler;
                return;

            case 2167: 
                groupFill = (SystemColorElement)elementhandler;
                return;

            case 2084: 
                patternFill = (SrgbColorElement)elementhandler;
                return;
            }
        }
        super.attachChild(i, parsecontext, elementhandler);
    }

    /**
     * Several color fields can be set at once when several color children appear, because nothing
     * here clears the others.
     */
    public PresetColorElement solidFill;
    public SchemeColor gradientFill;
    public ScRgbColor blipFill;
    public SrgbColorElement patternFill;
    public SystemColorElement groupFill;
    public String scaleX;
    public String scaleY;
}
