/*
 * Receives child element handlers for slot 1 and keeps three of them as public fields chosen by
 * element id. It drops five other ids. Every other id, and every child in another slot, goes to
 * the base class.
 */
package unnamed;

public final class ChartDataPointElement extends XmlElement2
{

    public ChartDataPointElement(int i, ParseContext parsecontext)
    {
        super(i, parsecontext);
    }

    @Override
    public final void attachChild(int i, ParseContext parsecontext, ElementHandler elementhandler)
    {
        // This handler filters slot 1, not slot 0. A repeated 1278, 1034 or 2065 child replaces
        // the earlier one, and a handler of the wrong type throws ClassCastException.
        if(i == 1)
        {
            switch(parsecontext.getElementId())
            {
            case 571: 
            case 1036: 
            case 1306: 
            case 1464: 
            case 1699: 
                return;

            case 1278: 
                geometry = (LongValueElement)elementhandler;
                return;

            case 2065: 
                outline = (ShapePropertiesElement)elementhandler;
                return;

            case 1034: 
                transform = (LongValueElement)elementhandler;
                return;
            }
        }
        super.attachChild(i, parsecontext, elementhandler);
    }

    public LongValueElement transform;
    public LongValueElement geometry;
    public ShapePropertiesElement outline;
}
