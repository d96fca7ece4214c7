/*
 * Holds an object reader and two integers fixed at construction. FormField passes the document and
 * the field's object number and generation.
 */
package unnamed;

public final class WidgetGeometry {

    private final PdfObjectReader rect;
    private final int pageWidth;
    private final int pageHeight;

    WidgetGeometry(PdfObjectReader rect, int pageWidth, int pageHeight) {
        this.rect = rect;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
    }
}
