package unnamed;

/**
 * The paragraph before the current one and the current paragraph's line number, as
 * FlowLayout.currentParagraph reports them for spacing between paragraphs.
 */
public final class ParagraphState {
    public Paragraph savedState;
    public int rowNumber;

    public ParagraphState(Paragraph previous, int rowNumber) {
        this.savedState = previous;
        this.rowNumber = rowNumber;
    }
}
