package unnamed;

import java.util.ArrayList;
import java.util.List;

// A table (a:tbl): its grid, table properties and rows. Repeated row children are collected in order.
public final class DrawingTableElement extends XmlElement2 {
    /**
     * Null until the first row arrives. Rows keep their arrival order, and duplicates are kept.
     */
    public List rows;
    public TableColumnListHandler columns;
    public DrawingTableProperties tableProperties;

    public DrawingTableElement(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler property) {
        TableRowHandler row;
        if(depth == 0) {
            // Columns and tableProperties are replaced by a repeated child. Only rows accumulate.
            switch(context.elementId()) {
                case 0x89a:
                    this.columns = (TableColumnListHandler)property;
                    return;
                case 0x8a1:
                    this.tableProperties = (DrawingTableProperties)property;
                    return;
                case 0x8e4:
                    row = (TableRowHandler)property;
                    if(this.rows == null) {
                        this.rows = new ArrayList();
                    }
                    this.rows.add(row);
                    return;
            }
        }
        super.attachChild(depth, context, property);
    }
}
