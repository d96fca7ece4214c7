/*
 * Factory behind PicturePageWriter.getFactory; it passes every argument unchanged to the
 * PicturePageWriter constructor, which decodes and lays out pages immediately.
 */
package unnamed;

import java.io.InputStream;

final class PicturePageWriterFactoryImpl implements PictureWriterFactory {

	@Override
	public final StreamWriter createWriter(final InputStream stream, final boolean portrait, final int dpi, final ClipBounds clipRect, final PageLayout pageLayout, final PaperEntry paper) {
		return new PicturePageWriter(stream, portrait, dpi, clipRect, pageLayout, paper);
	}

}
