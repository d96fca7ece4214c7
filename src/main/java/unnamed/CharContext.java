/*
 * Mutable per-paragraph character and table state; each ParagraphContext constructor creates a
 * fresh one, and fields start at zero or false apart from the list defaults and cell storage.
 */
package unnamed;

/**
 * Working data for text elements.
 */
final class CharContext {
    int cpStart;
    int cpEnd;
    int cpLength;
    int alignment;
    int textOffset;
    boolean bold;
    boolean italic;
    boolean valid;
    ParagraphContext paraContext;
    int current = 0;
    int listIndex = 115;
    int listLevel = 115;
    int charPropOffset = 0;
    int fontIndex = 0;
    boolean tabsSet = false;
    int tabCount = 0;
    /**
     * Holds at most 100 cell entries, all null until assigned.
     */
    TableCellInfo[] cellInfos = new TableCellInfo[100];
    TableCellBorders spans = new TableCellBorders();

    int trailingSpace;
    short styleIndex;
    boolean endOfRow;
}
