package unnamed;

/**
 * Working data for a paragraph.
 */
final class ParagraphContext {
    Paragraph paraProps;
    TableLayout charProps;
    CharContext charContext;
    TableCell props;
    int alignment;
    boolean inList;
    boolean keepNext;
    int listLevel;
    int listIndex;
    boolean pending;
    boolean tabsSet = false;
    int[] tabPositions = new int[32];
    int[] tabKinds = new int[32];
    /** Index of the paragraph style (istd). */
    int styleId;
    /** Where the PAPX of each conditional table format (one per bit of the mask) starts, and its length. */
    int[] conditionalOffsets = new int[32];
    int[] conditionalLengths = new int[32];

    ParagraphContext() {
	paraProps = new Paragraph();
	charProps = new TableLayout();
	charContext = new CharContext();
    }

    ParagraphContext(ParagraphContext p) {

	paraProps = new Paragraph(p.paraProps);
	charProps = new TableLayout();
	charContext = new CharContext();
    }
}
