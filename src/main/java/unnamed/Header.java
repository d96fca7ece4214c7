/*
 * Width, height and per-image coding settings. The byte constructor ignores its argument.
 */
package unnamed;

final class Header {
	int width;
	int height;
	int bitDepth;
	int colorType;
	int compression;
	int filter;
	int interlace;

	private Header() {
	}

	Header(byte b) {
		this();
	}
}
