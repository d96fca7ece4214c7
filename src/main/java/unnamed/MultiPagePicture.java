/*
 * Extends PrintPicture with Skia support checks and with printing a picture to one page or across
 * several.
 */
package unnamed;

public interface MultiPagePicture extends PrintPicture {

    boolean isSkiaSupported();

    boolean ensureSkiaLoaded();

    void printSinglePage(PrintablePage page, boolean custom);

    void printMultiplePages(
        PrintablePage page, boolean multiplePages, boolean custom);
}
