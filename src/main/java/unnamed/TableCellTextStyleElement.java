/*
 * Collects text style settings for a table style cell. The b attribute becomes an OnOffDefault
 * bold value, and slot-0 color children are stored in five fields by id. createChild builds a
 * FontCollectionElement for id 1124, which attachChild then discards along with ids 1125, 1036 and
 * 1259. At both steps, other ids and slots go to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class TableCellTextStyleElement extends XmlElement2
{

    public TableCellTextStyleElement(int i, ParseContext parsecontext)
    {
        super(i, parsecontext);
    }

    @Override
    public final void startElement(String s, String s1, String s2, Attributes attributes)
    {
        String s4 = attributes.getValue("b");
        if(s4 != null)
        {
            // bold stays null without a b attribute.
            bold = OnOffDefault.fromXmlValue(s4);
        }
        String s5 = attributes.getValue("i");
        if(s5 != null)
        {
            OnOffDefault.fromXmlValue(s5);
        }
        super.startElement(s, s1, s2, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parsecontext, ElementHandler elementhandler)
    {
        if(i == 0)
        {
            // There is no default branch, so unlisted ids leave the switch and reach the base
            // call. Each color id overwrites its field when repeated and throws ClassCastException
            // on a handler of another type.
            switch(parsecontext.getElementId())
            {
            case 1125: 
            case 1036: 
            case 1259: 
            case 1124: 
                return;

            case 1766: 
                solidFill = (PresetColorElement)elementhandler;
                return;

            case 1935: 
                gradientFill = (SchemeColor)elementhandler;
                return;

            case 1937: 
                blipFill = (ScRgbColor)elementhandler;
                return;

            case 2084: 
                patternFill = (SrgbColorElement)elementhandler;
                return;

            case 2167: 
                groupFill = (SystemColorElement)elementhandler;
                return;
            }
        }
        super.attachChild(i, parsecontext, elementhandler);
    }

    @Override
    public final ElementHandler createChild(int i, ParseContext parsecontext)
    {
        if(i == 0)
        {
            switch(parsecontext.getElementId())
            {
            default:
                break;

            // The FontCollectionElement built here for 1124 is dropped by attachChild, so none of its
            // content is kept on this handler.
            case 1124: 
                return new FontCollectionElement(i, parsecontext);
            }
        }
        return super.createChild(i, parsecontext);
    }

    public OnOffDefault bold;
    public PresetColorElement solidFill;
    public SchemeColor gradientFill;
    public ScRgbColor blipFill;
    public SrgbColorElement patternFill;
    public SystemColorElement groupFill;
}
