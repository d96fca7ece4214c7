package unnamed;

import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;

/**
 * Pixel reader for RGB images.
 * 
 * <p>
 * Alpha component will be treated as full.
 */
final class RgbPixelReader extends PixelReader {
	
	/** @param stream Stream to read RGB pixels from. */
	RgbPixelReader(InputStream stream) {
		super(stream, 3);
	}

	/** {@inheritDoc} */
	@Override
	final int readPixel() throws IOException {
		// Three bytes are taken in stream order as red, green and blue; alpha is always 0xFF.
		return Color.rgb(stream.read(), stream.read(), stream.read());		
	}
	
}
