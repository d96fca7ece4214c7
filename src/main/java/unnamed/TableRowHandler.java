/*
 * Records a table row's h attribute as raw text and appends each slot-0 child with id 2220 to
 * cells as a DrawingTableCellElement, keeping document order. Id 1036 is dropped, and everything
 * else goes to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class TableRowHandler extends XmlElement2
{

    public TableRowHandler(int i, ParseContext parsecontext)
    {
        super(i, parsecontext);
    }

    @Override
    public final void startElement(String s, String s1, String s2, Attributes attributes)
    {
        String s4 = attributes.getValue("h");
        if(s4 != null)
        {
            // height is not parsed, so h="370840" is stored as "370840".
            height = s4;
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
            case 1036: 
                return;

            case 2220: 
                DrawingTableCellElement cellspanhandler = (DrawingTableCellElement)elementhandler;
                // cells is created lazily, so a row with no cells leaves it null. The first 2220
                // child lands at index 0 and the next at index 1.
                if(cells == null)
                {
                    cells = new ArrayList();
                }
                cells.add(cellspanhandler);
                return;
            }
        }
        super.attachChild(i, parsecontext, elementhandler);
    }

    public List cells;
    public String height;
}
