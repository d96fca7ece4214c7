package unnamed;

import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;

/** Pixel reader for ARGB images. */
final class ArgbPixelReader extends PixelReader {
	
	/** @param stream Stream to read ARGB pixels from. */
	public ArgbPixelReader(InputStream stream) {
		super(stream, 4);
	}

	/** {@inheritDoc} */
	@Override
	final int readPixel() throws IOException {
		// Bytes are taken in stream order as alpha, red, green, then blue.
		return Color.argb(stream.read(), stream.read(), stream.read(), stream.read());		
	}
	
}
