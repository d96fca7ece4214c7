package unnamed;

/**
 * The part of a table a conditional table style applies to (w:tblStylePr type).
 */
public enum TableTypeValue {
    WHOLE_TABLE("wholeTable"),
    FIRST_ROW("firstRow"),
    LAST_ROW("lastRow"),
    FIRST_COL("firstCol"),
    LAST_COL("lastCol"),
    BAND1_VERT("band1Vert"),
    BAND2_VERT("band2Vert"),
    BAND1_HORZ("band1Horz"),
    BAND2_HORZ("band2Horz"),
    NE_CELL("neCell"),
    NW_CELL("nwCell"),
    SE_CELL("seCell"),
    SW_CELL("swCell");

    private final String value;

    TableTypeValue(String v) {
        this.value = v;
    }

    /**
     * Matches the schema token exactly; any other input, null included, throws
     * IllegalArgumentException.
     */
    public static TableTypeValue fromValue(String s) {
        for (TableTypeValue e : values()) {
            if (e.value.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
