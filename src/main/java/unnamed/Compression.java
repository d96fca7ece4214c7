package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Each constant's code is stored as a 32-bit int in the info header.
 */
public enum Compression {
	Uncompressed(0), // None
	RLE8(1), // run-length encoded (8 bpp)
	RLE4(2), // run-length encoded (4 bpp)
	Bitfields(3), // specifies red, green, and blue masks
	JPEG(4), // indicates that the JPEG image format is supported.
	PNG(5), // indicates that the PNG image format is supported
	Unknown(-1);

	private final int code;

	private Compression(int code) {
		this.code = code;
	}

	public final void write(ByteBuffer buffer) {
		buffer.putInt(this.code);
	}

	/**
	 * An unrecognised code yields Unknown rather than an exception. Writing Unknown emits -1.
	 */
	public static final Compression read(ByteSource source)
			throws IOException, FontException, ClosedStreamException {
		Compression ret = Unknown;
		int value = source.readInt();
		if (value == Uncompressed.code) {
			ret = Uncompressed;
		} else if (value == RLE8.code) {
			ret = RLE8;
		} else if (value == RLE4.code) {
			ret = RLE4;
		} else if (value == Bitfields.code) {
			ret = Bitfields;
		} else if (value == JPEG.code) {
			ret = JPEG;
		} else if (value == PNG.code) {
			ret = PNG;
		}
		return ret;
	}
}
