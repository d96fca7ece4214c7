/*
 * Creates a RegionDecoder over a stream and a PixelConverter bound to that decoder.
 */
package unnamed;

import java.io.InputStream;

public abstract interface ReaderFactory {
	public abstract RegionDecoder createReader(InputStream in);

	public abstract PixelConverter createPixelConverter(RegionDecoder decoder);
}
