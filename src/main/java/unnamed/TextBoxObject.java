package unnamed;

/**
 * A text box among a page's floating objects: placed like any floating object, and drawn by the
 * framed box (SectionRenderer) that its content was laid out in.
 */
public final class TextBoxObject extends FloatingObject {
    private final BoxFrame frame;

    public TextBoxObject(FloatingObject source, BoxFrame frame) {
        this.frame = frame;
        content = source.content;
        positioned = source.positioned;
        wrapType = source.wrapType;
        width = source.width;
        height = source.height;
        x = source.x;
        y = source.y;
        horizontalFrom = source.horizontalFrom;
        verticalFrom = source.verticalFrom;
        horizontalAlign = source.horizontalAlign;
        verticalAlign = source.verticalAlign;
        distanceTop = source.distanceTop;
        distanceBottom = source.distanceBottom;
        distanceLeft = source.distanceLeft;
        distanceRight = source.distanceRight;
        fullWidth = source.fullWidth;
        addToFlow = source.addToFlow;
        border = source.border;
        borderColor = source.borderColor;
        borderWidth = source.borderWidth;
        borderInset = source.borderInset;
        fixedHeight = source.fixedHeight;
        paddingLeft = source.paddingLeft;
        paddingRight = source.paddingRight;
        paddingTop = source.paddingTop;
        paddingBottom = source.paddingBottom;
    }

    /** The laid-out box's size, which fits its text when the height is not fixed. */
    @Override
    public final int getWidth(PageRenderer pageRenderer) {
        return frame.getWidth(pageRenderer);
    }

    @Override
    public final int getHeight(PageRenderer pageRenderer) {
        return frame.getHeight(pageRenderer);
    }

    public final void setOrigin(IntDimension origin) {
        frame.setOffset(origin);
    }

    public final void render(GraphicsFactory graphics, PrintPage page) throws PrinterFault, DocumentException {
        frame.render(graphics, page);
    }
}
