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
    int trailingSpace;

    ParagraphContext() {
	paraProps = new Paragraph();
	charProps = new TableLayout();
	charContext = new CharContext();
    }

    ParagraphContext(ParagraphContext p) {

	paraProps = new Paragraph(p.paraProps);
	paraProps = new Paragraph(p.paraProps);
	charProps = new TableLayout();
	charContext = new CharContext();
    }
}
