package unnamed;

/**
 * A block that a page section (LineBuilder) flows and draws across pages and columns. Its step
 * counts the draws it has had: a block laid out again after a page break goes on from the step
 * it reached.
 */
public interface FlowElement extends TextBlock {

    void nextStep();

    int getStep();

    /** Draws the lines placed on this page; true when lines are left for the next one. */
    boolean draw(GraphicsFactory graphics, PrintPage page, ShapeContainer target) throws PrinterFault, DocumentException;
}
