package unnamed;

/**
 * The borders of a table cell or row; the same sides and operations as Borders.
 */
public final class TableCellBorders extends Borders {
    public TableCellBorders() {
        super();
    }

    public TableCellBorders(TableCellBorders other) {
        super(other);
    }

    @Override
    public TableCellBorders copy() {
        return new TableCellBorders(this);
    }
}
