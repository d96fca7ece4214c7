package unnamed;

/**
 * A list-level. This specifies how a level in a hierarchically numbered list (such as the 1.1 1.1.1 list) is
 * numbered.
 * <p/>
 * The level describes the numbering style, start value and the text placed around the number.
 */
final class ListLevel {
    int start;
    int numberFormat;
    int current = -1;   // tracks the numbering value as list items are output
    int followChar;
    int trailingSpace;
    int alignment;
    int[] placeholderIndexes = new int[9];
    int textOffset;
    int textLength;
    int charPropOffset;
    int numberPosition;
    String numberText;

    private ListLevel() {}

    ListLevel(byte b) {
	this();
    }
}
