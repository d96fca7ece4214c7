/*
 * Holds the two parts of a table style region: the 2228 child as a TableCellTextStyleElement in
 * tcStyle and the 2227 child as a TableStyleCellHandler in tcTxStyle. Other ids and slots go to
 * the base class.
 */
package unnamed;

public final class TableStyleRegionHandler extends XmlElement2
{

    public TableStyleRegionHandler(int i, ParseContext parsecontext)
    {
        super(i, parsecontext);
    }

    @Override
    public final void attachChild(int i, ParseContext parsecontext, ElementHandler elementhandler)
    {
        if(i == 0)
        {
            // A repeated id replaces the stored handler, and a handler of the wrong type throws
            // ClassCastException.
            switch(parsecontext.getElementId())
            {
            default:
                break;

            case 2228: 
                tcStyle = (TableCellTextStyleElement)elementhandler;
                return;

            case 2227: 
                tcTxStyle = (TableStyleCellHandler)elementhandler;
                return;
            }
        }
        super.attachChild(i, parsecontext, elementhandler);
    }

    public TableStyleCellHandler tcTxStyle;
    public TableCellTextStyleElement tcStyle;
}
