/*
 * Declares the page a picture is printed onto: its sizes and offset, page start and end, page
 * selection and layout.
 */
package unnamed;

public interface PrintablePage {

    IntDimension getImageableSize();

    IntDimension getPhysicalSize();

    IntDimension getPrintableOffset();

    void initPageSize(int width, int height);

    void startPage();

    void endPage();

    boolean printThisPage(int pageNumber);

    PageLayout getPageBoundary();

    void setPageBoundary(PageLayout boundary);
}
