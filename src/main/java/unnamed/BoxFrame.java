package unnamed;

/**
 * A framed box laid out from a BoxFrameSource that draws itself: it is moved to its place once
 * (setOffset), keeps the insets of its border, and renders its content onto a page.
 */
public interface BoxFrame extends BoxFrameSource {

    void setOffset(IntDimension origin);

    PageMargins getInsets(int resolution);

    void render(GraphicsFactory graphicsFactory, PrintPage printPage) throws PrinterFault, DocumentException;
}
