/*
 * Keeps two slot-0 children of a table style cell: id 2221 as a BorderSetHandler in cellStyle and
 * id 1066 as a BrushElement in textStyle. Ids 624 and 1070 are dropped. createChild builds a
 * BrushElement for 1066, the type attachChild casts that id to, while 2221 is left to the base
 * createChild.
 */
package unnamed;

public final class TableStyleCellHandler extends XmlElement2
{

    public TableStyleCellHandler(int i, ParseContext parsecontext)
    {
        super(i, parsecontext);
    }

    @Override
    public final void attachChild(int i, ParseContext parsecontext, ElementHandler elementhandler)
    {
        if(i == 0)
        {
            // A repeated 2221 or 1066 child replaces the earlier field value, and a handler of the
            // wrong type throws ClassCastException.
            switch(parsecontext.getElementId())
            {
            default:
                break;

            case 624: 
            case 1070: 
                return;

            case 2221: 
                cellStyle = (BorderSetHandler)elementhandler;
                return;

            case 1066: 
                textStyle = (BrushElement)elementhandler;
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

            case 1066: 
                return new BrushElement(i, parsecontext);
            }
        }
        return super.createChild(i, parsecontext);
    }

    public BorderSetHandler cellStyle;
    public BrushElement textStyle;
}
