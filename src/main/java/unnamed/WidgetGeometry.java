package unnamed;

public final class WidgetGeometry {

    private final Document2 rect;
    private final int pageWidth;
    private final int pageHeight;

    WidgetGeometry(Document2 rect, int pageWidth, int pageHeight) {
        this.rect = rect;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
    }
}
