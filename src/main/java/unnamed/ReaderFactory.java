package unnamed;

import java.io.InputStream;

public abstract interface ReaderFactory {
	public abstract ImageDecoder3 createReader(InputStream in);

	public abstract PixelConverter createPixelConverter(ImageDecoder3 decoder);
}
