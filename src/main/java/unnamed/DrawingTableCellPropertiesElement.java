/*
 * Collects the properties of one table cell from its start tag and its children. Anchor, margins
 * and vertical text type come from attributes. Four border lines and two fill children are kept as
 * fields. Attributes are read before the base startElement runs, each field stays null when its
 * attribute or child is absent, and children not claimed here go to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DrawingTableCellPropertiesElement extends XmlElement2
{

    public DrawingTableCellPropertiesElement(int i, ParseContext parsecontext)
    {
        super(i, parsecontext);
    }

    @Override
    public final void startElement(String s, String s1, String s2, Attributes attributes)
    {
        // Each attribute is converted only when present, so a missing one leaves its field
        // untouched, which is null on a fresh handler.
        String s4 = attributes.getValue("anchor");
        if(s4 != null)
        {
            anchor = TextBodyAnchor.fromXmlValue(s4);
        }
        String s5 = attributes.getValue("anchorCtr");
        if(s5 != null)
        {
            NodeFactory.toBooleanObject(s5);
        }
        String s6 = attributes.getValue("horzOverflow");
        if(s6 != null)
        {
            OverflowMode.fromXmlValue(s6);
        }
        String s7 = attributes.getValue("marB");
        if(s7 != null)
        {
            // Margins are stored as raw attribute text with no numeric parsing, so marL="91440"
            // yields leftMargin "91440".
            bottomMargin = s7;
        }
        String s8 = attributes.getValue("marL");
        if(s8 != null)
        {
            leftMargin = s8;
        }
        String s9 = attributes.getValue("marR");
        if(s9 != null)
        {
            rightMargin = s9;
        }
        String s10 = attributes.getValue("marT");
        if(s10 != null)
        {
            topMargin = s10;
        }
        String s11 = attributes.getValue("vert");
        if(s11 != null)
        {
            vertical = TextVerticalType.fromValue(s11);
        }
        // The base startElement runs only after every field above has been set from the
        // attributes.
        super.startElement(s, s1, s2, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parsecontext, ElementHandler elementhandler)
    {
        if(i == 0)
        {
            // Nine ids are dropped outright. Each of the four border line ids fills its own field with a
            // LineElement, and a repeat of the same id replaces the earlier one. A listed id
            // with the wrong handler type throws ClassCastException.
            switch(parsecontext.getElementId())
            {
            default:
                break;

            case 1201: 
            case 1230: 
            case 1410: 
            case 1036: 
            case 624: 
            case 514: 
            case 1172: 
            case 1401: 
            case 1673: 
                return;

            case 1403: 
                leftLine = (LineElement)elementhandler;
                return;

            case 1409: 
                topLine = (LineElement)elementhandler;
                return;

            case 1400: 
                bottomLine = (LineElement)elementhandler;
                return;

            case 2053: 
                // solidFill and noFill can both end up set when both children appear, because
                // nothing here makes them exclusive.
                solidFill = (ColorChoice)elementhandler;
                return;

            case 1405: 
                rightLine = (LineElement)elementhandler;
                return;

            case 1547: 
                noFill = (NoFillElement)elementhandler;
                return;
            }
        }
        super.attachChild(i, parsecontext, elementhandler);
    }

    public TextBodyAnchor anchor;
    public LineElement topLine;
    public ColorChoice solidFill;
    public LineElement bottomLine;
    public String leftMargin;
    public NoFillElement noFill;
    public String rightMargin;
    public LineElement leftLine;
    public String topMargin;
    public LineElement rightLine;
    public String bottomMargin;
    public TextVerticalType vertical;
}
