package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Packs one palette index per input byte into bitsPerPixel-bit samples, most significant bits
 * first. Each row of width pixels starts on a new byte.
 */
public final class PackedPixelStream extends InputStream {
	private final InputStream source;
	private final int bitsPerPixel;
	private final int width;
	private int column;
	private boolean ended;

	public PackedPixelStream(InputStream source, int bitsPerPixel, int width) {
		this.source = source;
		this.bitsPerPixel = bitsPerPixel;
		this.width = width;
	}

	@Override
	public int read() throws IOException {
		if (ended)
			return -1;
		int value = 0;
		int bits = 0;
		final int mask = (1 << bitsPerPixel) - 1;
		while (bits < 8 && column < width) {
			int index = source.read();
			if (index == -1) {
				ended = true;
				if (bits == 0)
					return -1;
				break;
			}
			value = (value << bitsPerPixel) | (index & mask);
			bits += bitsPerPixel;
			column++;
		}
		if (column == width)
			column = 0;
		return (value << (8 - bits)) & 0xff;
	}

	@Override
	public void close() throws IOException {
		source.close();
	}
}
