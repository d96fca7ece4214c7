/*
 * Gathers GridColumn children with id 1186 into columns in document order. Other ids and slots go
 * to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TableColumnListHandler extends XmlElement2
{

    public TableColumnListHandler(int i, ParseContext parsecontext)
    {
        super(i, parsecontext);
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

            case 1186: 
                GridColumn tablecolumnhandler2 = (GridColumn)elementhandler;
                // columns is created on the first 1186 child, so it is null, not empty, when there
                // are no columns. A handler that is not a GridColumn throws ClassCastException.
                if(columns == null)
                {
                    columns = new ArrayList();
                }
                columns.add(tablecolumnhandler2);
                return;
            }
        }
        super.attachChild(i, parsecontext, elementhandler);
    }

    public List columns;
}
