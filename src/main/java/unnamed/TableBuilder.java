/*
 * Turns the property sets of one table row into a RowDefinition. add sorts each incoming set by
 * class into row, exceptions or the ordered cell list. buildRow reads those together with the
 * fixed table set and style sheet, and reset clears the per-row state so the same builder can
 * serve the next row. Cell widths come from the grid columns a cell spans unless the cell gives
 * its own. Borders are layered from the table style, then the table, then the row exceptions.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Builds the definition of each table row from the property sets of the element stream: the
 * table's (grid, indent, borders, style), the row's (height), its exceptions, and each cell's
 * (width, span, borders). Widths are twips.
 */
public final class TableBuilder {
    /** The border slots of a row or cell: top, left, bottom, right, inside horizontal, inside vertical. */
    private static final int[] SLOT_OF_SIDE = { 1, 2, 0, 3, 4, 5 };

    /**
     * Its children hold the grid column widths as Integer, and its name is matched against the IDs
     * of table styles.
     */
    private final PropertySet table;
    private final StyleSheet styleSheet;
    /**
     * Null until a row set is added; a later one replaces it.
     */
    private ExtraPropertySet row;
    private OverridePropertySet exceptions;
    /**
     * Cell sets in arrival order; entry i becomes cell i of the row.
     */
    private final ArrayList cells = new ArrayList();

    public TableBuilder(PropertySet table, StyleSheet styleSheet) {
        this.table = table;
        this.styleSheet = styleSheet;
    }

    /** Takes the row's properties, its exceptions or the next cell's properties. */
    public final void add(PropertySet properties) {
        // Sets of any other class are ignored.
        if (properties instanceof ExtraPropertySet) {
            row = (ExtraPropertySet) properties;
        } else if (properties instanceof OverridePropertySet) {
            exceptions = (OverridePropertySet) properties;
        } else if (properties instanceof DefaultPropertySet) {
            cells.add(properties);
        }
    }

    /** Forgets the row, ready for the next one. */
    public final void reset() {
        row = null;
        exceptions = null;
        cells.clear();
    }

    private static int twips(Measure measure) {
        return measure.get(1440);
    }

    private static BorderCode toBorderCode(CellBorder border) {
        BorderCode code = new BorderCode();
        // Bytes 0 and 2 are swapped and anything above byte 2 is dropped: 0x112233 becomes
        // 0x332211.
        int rgb = border.widthTwips;
        // BorderCode colours are 0x00BBGGRR
        code.color = ((rgb & 0xFF) << 16) | (rgb & 0xFF00) | ((rgb >> 16) & 0xFF);
        code.lineWidth = border.lineWeight;
        code.space = border.colorIndex;
        // A colorIndex of 0 marks the border hidden.
        code.hidden = border.colorIndex == 0;
        return code;
    }

    private static void readBorders(PropertySet properties, BorderCode[] borders) {
        if (properties == null) {
            return;
        }
        for (Iterator it = properties.iterator(); it.hasNext();) {
            Object item = it.next();
            if (item instanceof CellBorder) {
                CellBorder border = (CellBorder) item;
                // lineStyle picks the slot through SLOT_OF_SIDE. Values outside 0..5 and slots
                // past the array are skipped, and a later border for the same slot replaces an
                // earlier one.
                if (border.lineStyle >= 0 && border.lineStyle < SLOT_OF_SIDE.length && SLOT_OF_SIDE[border.lineStyle] < borders.length) {
                    borders[SLOT_OF_SIDE[border.lineStyle]] = toBorderCode(border);
                }
            }
        }
    }

    /**
     * Returns the value of the last PropertyEntry of this type, or fallback when there is none or
     * properties is null.
     */
    private static int entry(PropertySet properties, int type, int fallback) {
        int value = fallback;
        if (properties != null) {
            for (Iterator it = properties.iterator(); it.hasNext();) {
                Object item = it.next();
                if (item instanceof PropertyEntry && ((PropertyEntry) item).type == type) {
                    value = ((PropertyEntry) item).value;
                }
            }
        }
        return value;
    }

    /**
     * Returns the last ValueEntry value of this type, or null.
     */
    private static Measure valueEntry(PropertySet properties, int type) {
        Measure value = null;
        if (properties != null) {
            for (Iterator it = properties.iterator(); it.hasNext();) {
                Object item = it.next();
                if (item instanceof ValueEntry && ((ValueEntry) item).type == type) {
                    value = ((ValueEntry) item).value;
                }
            }
        }
        return value;
    }

    /**
     * The row: cell boundaries from the table indent (cellWidths), each cell's width (its
     * spacing), the table's borders under the cells' own, and the height (negative when exact).
     */
    public final RowDefinition buildRow() {
        RowDefinition definition = new RowDefinition();
        int count = cells.size();
        definition.cellCount = count;
        // The loop writes into definition.cells[i], so initCells must run first.
        definition.initCells();
        // Holds count + 1 running boundaries, so 3 cells give 4 entries.
        definition.cellWidths = new short[count + 1];
        // x starts at the table's type 6 entry, or 0 if it is absent.
        int x = entry(table, 6, 0);
        definition.cellWidths[0] = (short) x;
        // Shared across cells, so each span starts where the previous one ended.
        int gridColumn = 0;
        for (int i = 0; i < count; i++) {
            PropertySet cell = (PropertySet) cells.get(i);
            // A type 15 entry gives the span; it defaults to 1 and is never below 1.
            int span = Math.max(1, entry(cell, 15, 1));
            int width = 0;
            // Stops at the grid's end: grid [1000, 2000, 1500], gridColumn 1 and span 2 give 3500.
            for (int g = 0; g < span && gridColumn + g < table.children.size(); g++) {
                width += ((Integer) table.children.get(gridColumn + g)).intValue();
            }
            gridColumn += span;
            Measure cellWidth = valueEntry(cell, 7);
            // A positive type 7 width overrides the grid sum; zero or a negative value keeps the
            // sum.
            if (cellWidth != null && twips(cellWidth) > 0) {
                width = twips(cellWidth);
            }
            definition.cells[i].spacing.set(width, (byte) 3);
            definition.cells[i].columnCount = span;
            readBorders(cell, definition.cells[i].borders);
            x += width;
            // Each boundary adds the cell's width: start 100 with widths 3500 and 1000 gives 100,
            // 3600, 4600.
            definition.cellWidths[i + 1] = (short) x;
        }
        definition.borders = new BorderCode[6];
        StyleDefinition style = null;
        // Keeps the last style of type 3 whose ID equals table.name. A null style list or a null
        // name leaves style null.
        for (Iterator it = styleSheet.getStyles() != null ? styleSheet.getStyles().iterator() : null; it != null && it.hasNext();) {
            StyleDefinition candidate = (StyleDefinition) it.next();
            if (candidate.type == 3 && table.name != null && table.name.equals(candidate.ID)) {
                style = candidate;
            }
        }
        // The order matters: style borders first, then the table's, then the exceptions', so each
        // later source replaces any slot an earlier one set.
        if (style != null) {
            readBorders(style.tableDelta, definition.borders);
        }
        readBorders(table, definition.borders);
        readBorders(exceptions, definition.borders);
        int height = 0;
        if (row != null) {
            for (Iterator it = row.iterator(); it.hasNext();) {
                Object item = it.next();
                if (item instanceof LevelInfo) {
                    LevelInfo info = (LevelInfo) item;
                    // Kind 2 gives the negated value, kind 0 the value, any other kind 0, and the
                    // last LevelInfo wins: kind 2 with value 400 gives -400.
                    height = info.kind == 2 ? -info.value : (info.kind == 0 ? info.value : 0);
                }
            }
        }
        // Stays 0 when no row set was added.
        definition.rowHeight = height;
        return definition;
    }
}
