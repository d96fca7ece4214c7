/*
 * Creates a StreamWriter from an input stream plus orientation, dpi, clip, page layout and paper
 * settings.
 */
package unnamed;

import java.io.InputStream;

public interface PictureWriterFactory {

    StreamWriter createWriter(
        InputStream stream,
        boolean portrait,
        int dpi,
        ClipBounds clipRect,
        PageLayout pageLayout,
        PaperEntry paper);
}
