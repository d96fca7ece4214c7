package unnamed;

import java.util.List;

/**
 * A paragraph's content as LineFlow and LineLayout lay it out: it hands out one line slot at a
 * time for the width left between the indents (and beside the floats), takes the slot back once
 * the flow has placed it, and draws the placed lines.
 */
public interface TextBlock {

    /** True once every line of the block has been committed. */
    boolean isFinished();

    /** True while the next slot is the block's first line. */
    boolean isFirstLine();

    void setFirstLine(boolean firstLine);

    ParagraphStyle getStyle();

    /** The x where the block's last committed line ends, from the flow's x offset. */
    int getCurrentX(int xOffset);

    /** Forgets every committed line so the block can be laid out again from its start. */
    void rewind();

    /** The markers of the block's lines (Marker); LineFlow adds the first line's indent marker. */
    List getMarkers();

    /**
     * The next line for the given width, leading and trailing indents; with floats, only the
     * room beside them is offered. Null when nothing is left; an empty slot when nothing fits
     * beside the floats.
     */
    LineSlot nextSlot(int width, int leading, int trailing, RectGroup floats) throws DocumentException;

    /** Takes the slot as placed: the block goes on after its content. */
    void commitSlot(LineSlot slot);

    /** Moves every placed line by the given amount. */
    void offset(int dx, int dy);

    int getLineCount();

    /** Joins the placed lines into one drawing run. */
    void mergeLines();

    /**
     * Draws the placed lines onto the page, inside target when it is not null. True when a line
     * was left over (it did not fit).
     */
    boolean render(GraphicsFactory graphics, PrintPage page, ShapeContainer target) throws PrinterFault, DocumentException;
}
