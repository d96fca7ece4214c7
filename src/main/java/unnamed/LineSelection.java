/*
 * Resolves which-lines strings such as "firstAndLastLine" to constants; the match is exact and
 * case-sensitive, so "FirstLineOnly" or null throws IllegalArgumentException carrying the input.
 */
package unnamed;

public enum LineSelection {
    NONE("none"),
    ALL_LINES("allLines"),
    FIRST_AND_LAST_LINE("firstAndLastLine"),
    FIRST_LINE_ONLY("firstLineOnly"),
    LAST_LINE_ONLY("lastLineOnly");

    private final String xmlValue;
    LineSelection(String v) { this.xmlValue = v; }

    public static LineSelection fromXmlValue(String s) {
        for (LineSelection e : LineSelection.values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
