package unnamed;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Converts one Word table (w:tbl) into table commands: the table itself (this object, a
 * TableLayout), then one TableRenderer per row and one TableLayoutHandler per cell. A table of the
 * body is converted when its end arrives (the writer listens for it); a table met inside another
 * element goes through write. A paragraph frame uses a writer too, as a one-cell table.
 */
public final class WordTableWriter extends TableLayout implements ElementListener {
    private DocxDocument document;
    private SaxContentHandler parser;
    /** Depth of this writer's w:tbl in the parser's element stack; -1 when none. */
    private int depth = -1;
    private TablePropsHandler tableProps;
    private EmuLength[] gridColumns;
    /** The rows (w:tr) in document order, row-level content controls included. */
    private List rows = new ArrayList();
    private int currentRow = 0;
    private boolean converted = false;

    /** Rows and columns in one style band (w:tblStyleRowBandSize, w:tblStyleColBandSize). */
    public int bandSize = 1;
    public int rowPeriod = 1;
    public int columnPeriod = 1;

    /** Frame placement when the writer stands for a paragraph frame (w:framePr). */
    public boolean enabled;
    public int wrapMode;
    public int horizontalSpace;
    public int hAnchor;
    public int vAnchor;
    public int xPosition;
    public int yPosition;
    public int horizontalAlign = -1;
    public int verticalAlign = -1;

    public WordTableWriter(DocxDocument document, SaxContentHandler parser) {
        super();
        this.document = document;
        this.parser = parser;
        if (parser != null) {
            this.depth = parser.getDepth();
        }
    }

    /**
     * Converts part when it is a table; false for anything else.
     */
    public static boolean write(DocxDocument document, SaxContentHandler parser, ElementHandler part) {
        if (!(part instanceof ContentBlock)) {
            return false;
        }
        new WordTableWriter(document, parser).convert((ContentBlock) part);
        return true;
    }

    @Override
    public final void onStart(SaxContentHandler sch) {
        // Rows are converted from the finished table, so the starts need no work.
    }

    /**
     * The end of this writer's own table converts it, once; the ends of its children and of
     * tables nested deeper are left to the table's element tree. The registration is not removed
     * here (the parser is walking its listener list); the next table's writer disables it.
     */
    @Override
    public final void onEnd(SaxContentHandler sch) {
        StackEntry entry = sch.getAncestor();
        if (!this.converted && entry != null && entry.identifier != null
                && entry.identifier.getId() == 2195 && sch.getDepth() == this.depth) {
            this.converted = true;
            if (entry.handler instanceof ContentBlock) {
                convert((ContentBlock) entry.handler);
            }
        }
    }

    private void convert(ContentBlock table) {
        this.tableProps = table.tableProperties;
        this.gridColumns = readGrid(table.tableGrid);
        if (this.tableProps != null) {
            this.rowPeriod = positive(this.tableProps.rowBandSize);
            this.bandSize = this.rowPeriod;
            this.columnPeriod = positive(this.tableProps.columnBandSize);
        }
        collectRows(table.children);

        this.document.context.pushElement(this);
        this.document.converter.appendTable(this);
        if (table.children != null) {
            for (int i = 0; i < table.children.size(); i++) {
                Object child = table.children.get(i);
                if (child instanceof ElementHandler) {
                    new TableRenderer(this.document, this.parser, this).apply((ElementHandler) child);
                }
            }
        }
        this.document.converter.appendEndTable();
        this.document.context.popElement();
    }

    private void collectRows(List children) {
        if (children == null) {
            return;
        }
        for (int i = 0; i < children.size(); i++) {
            Object child = children.get(i);
            if (child instanceof WordTableRowElement) {
                this.rows.add(child);
            } else if (child instanceof ContentWrapper && ((ContentWrapper) child).content != null) {
                collectRows(((ContentWrapper) child).content.children);
            }
        }
    }

    private static EmuLength[] readGrid(SkipElementParser grid) {
        if (grid == null || grid.children == null) {
            return null;
        }
        List widths = new ArrayList();
        for (int i = 0; i < grid.children.size(); i++) {
            Object column = grid.children.get(i);
            if (column instanceof WidthHandler && ((WidthHandler) column).width != null) {
                widths.add(((WidthHandler) column).width);
            }
        }
        return (EmuLength[]) widths.toArray(new EmuLength[widths.size()]);
    }

    private static int positive(NumberValue value) {
        if (value == null || value.value == null || value.value.signum() <= 0) {
            return 1;
        }
        return value.value.intValue();
    }

    /** Widths of the grid columns (w:tblGrid), or null when the table has none. */
    public final EmuLength[] getGridColumns() {
        return this.gridColumns;
    }

    /** The table's own properties (w:tblPr), or null. */
    public final TablePropsHandler getDefaultProperties() {
        return this.tableProps;
    }

    public final TablePropsHandler getTableProps() {
        return this.tableProps;
    }

    public final int getCurrentRow() {
        return this.currentRow;
    }

    public final void nextRow() {
        this.currentRow++;
    }

    /** Horizontal (axis 0) or vertical (axis 1) alignment of a frame. */
    public final void setAlign(int axis, int value) {
        if (axis == 0) {
            this.horizontalAlign = value;
        } else {
            this.verticalAlign = value;
        }
    }

    /**
     * How the cell that starts at grid column column of row row takes part in a vertical merge
     * (w:vMerge): 0 not at all, 1 it starts one, 2 it continues one, 3 it ends one.
     */
    public final int getCellType(int row, int column) {
        int merge = mergeAt(row, column);
        boolean continued = mergeAt(row + 1, column) == 2;
        if (merge == 1) {
            return continued ? 1 : 0;
        }
        if (merge == 2) {
            return continued ? 2 : 3;
        }
        return 0;
    }

    /** 0 no merge, 1 restart, 2 continue, for the cell starting at the grid column. */
    private int mergeAt(int row, int column) {
        if (row < 0 || row >= this.rows.size()) {
            return 0;
        }
        List cells = ((WordTableRowElement) this.rows.get(row)).children;
        if (cells == null) {
            return 0;
        }
        int position = 0;
        for (int i = 0; i < cells.size() && position <= column; i++) {
            Object child = cells.get(i);
            if (!(child instanceof WordTableCellElement)) {
                continue;
            }
            CellPropertiesElement properties = ((WordTableCellElement) child).cellProps;
            if (position == column) {
                if (properties == null || properties.extChild == null) {
                    return 0;
                }
                return properties.extChild.enumValue == NumberRestart.RESTART ? 1 : 2;
            }
            int span = 1;
            if (properties != null && properties.propsChild != null && properties.propsChild.value != null) {
                span = Math.max(1, properties.propsChild.value.intValue());
            }
            position += span;
        }
        return 0;
    }

    /**
     * A table width (w:tblW, w:tcW, the cell margins) in twips: dxa as it is, pct as a share of
     * reference (fiftieths of a percent, or a number with "%"), auto and nil as 0.
     */
    public static double convertLength(TableWidthHandler width, double reference) {
        if (width == null || width.width == null) {
            return 0.0;
        }
        String text = width.width.trim();
        if (width.widthType == WidthTypeValue.AUTO || width.widthType == WidthTypeValue.NIL) {
            return 0.0;
        }
        if (width.widthType == WidthTypeValue.PCT) {
            if (text.endsWith("%")) {
                return reference * Double.parseDouble(text.substring(0, text.length() - 1)) / 100.0;
            }
            return reference * Double.parseDouble(text) / 5000.0;
        }
        return XmlElement2.parseInt(text);
    }

    public static int convertMargin(TableWidthHandler width, int reference) {
        return (int) convertLength(width, reference);
    }

    /** The conditional formats a cell takes, for the look given. */
    public static CellBorders computeBorders(TableLookHandler look, List qualifiers) {
        CellBorders result = new CellBorders();
        result.wholeTable = find(qualifiers, TableTypeValue.WHOLE_TABLE);
        if (!lookFlag(look, look == null ? null : look.noHBand, 0x0200)) {
            result.band1Horz = find(qualifiers, TableTypeValue.BAND1_HORZ);
            result.band2Horz = find(qualifiers, TableTypeValue.BAND2_HORZ);
        }
        if (!lookFlag(look, look == null ? null : look.noVBand, 0x0400)) {
            result.band1Vert = find(qualifiers, TableTypeValue.BAND1_VERT);
            result.band2Vert = find(qualifiers, TableTypeValue.BAND2_VERT);
        }
        if (lookFlag(look, look == null ? null : look.firstColumn, 0x0080)) {
            result.firstColumn = find(qualifiers, TableTypeValue.FIRST_COL);
        }
        if (lookFlag(look, look == null ? null : look.lastColumn, 0x0100)) {
            result.lastColumn = find(qualifiers, TableTypeValue.LAST_COL);
        }
        if (lookFlag(look, look == null ? null : look.firstRow, 0x0020)) {
            result.firstRow = find(qualifiers, TableTypeValue.FIRST_ROW);
            result.headerRow = result.firstRow;
        }
        return result;
    }

    /** The conditional formats a row takes, for the look given. */
    public static ConditionalStyles resolveConditions(TableLookHandler look, List qualifiers) {
        ConditionalStyles result = new ConditionalStyles();
        result.wholeTable = find(qualifiers, TableTypeValue.WHOLE_TABLE);
        if (!lookFlag(look, look == null ? null : look.noHBand, 0x0200)) {
            result.band1Horz = find(qualifiers, TableTypeValue.BAND1_HORZ);
            result.band2Horz = find(qualifiers, TableTypeValue.BAND2_HORZ);
        }
        if (lookFlag(look, look == null ? null : look.firstRow, 0x0020)) {
            result.firstRow = find(qualifiers, TableTypeValue.FIRST_ROW);
            result.headerRow = result.firstRow;
        }
        return result;
    }

    /**
     * A look option: the attribute when present, else the bit of the older hexadecimal val;
     * without a look every option is off.
     */
    private static boolean lookFlag(TableLookHandler look, OnOffAttribute option, int bit) {
        if (look == null) {
            return false;
        }
        if (option != null) {
            return option.isOn();
        }
        if (look.lookVal != null && look.lookVal.length > 0) {
            int value = 0;
            for (int i = 0; i < look.lookVal.length; i++) {
                value = (value << 8) | (look.lookVal[i] & 0xFF);
            }
            return (value & bit) != 0;
        }
        return false;
    }

    private static TableStyleConditionElement find(List qualifiers, TableTypeValue type) {
        if (qualifiers == null) {
            return null;
        }
        for (int i = 0; i < qualifiers.size(); i++) {
            Object item = qualifiers.get(i);
            if (item instanceof TableStyleConditionElement && ((TableStyleConditionElement) item).tblType == type) {
                return (TableStyleConditionElement) item;
            }
        }
        return null;
    }
}
