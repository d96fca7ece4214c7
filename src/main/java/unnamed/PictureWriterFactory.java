package unnamed;

import java.io.InputStream;

/**
 * Builds a writer for one page from an input stream and the page geometry.
 */
public interface PictureWriterFactory {

    StreamWriter createWriter(
        InputStream streamKey,
        boolean isLast,
        int pageIndex,
        ClipBounds pageBounds,
        PageLayout pageBoundary,
        PaperEntry pageDef);
}
