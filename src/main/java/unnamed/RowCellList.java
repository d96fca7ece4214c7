/*
 * Parses r with Long.parseLong when present, then delegates the start tag. Under tag 28, children
 * with context tag 623 are cast to CellValueElement and appended to cells, and other children go
 * to the superclass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class RowCellList extends XmlElement2 {

    /**
     * Null until the first cell is attached; holds cells in attach order.
     */
    private List  cells;

    public RowCellList(int elementTagId, ParseContext context) {
        super(elementTagId, context);
    }


    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String _v;
        
        _v = attrs.getValue("r");
        if (_v != null) {
            // Long.parseLong throws NumberFormatException on non-numeric text or values beyond the
            // long range, which stops startElement before the superclass runs.
            Long.parseLong(_v);
        }

        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int elementTagId, ParseContext context, ElementHandler child) {
        switch (elementTagId) {
            case 28:
                switch (context.getTagId()) {
                    case 623:
                        // Throws ClassCastException if a context-623 child is not a
                        // CellValueElement.
                        CellValueElement cell = (CellValueElement) child;
                        if (cells == null) cells = new ArrayList<>();
                        cells.add(cell);
                        return;
                    default: break;
                }
                break;
            default: break;
        }
        super.attachChild(elementTagId, context, child);
    }

}
