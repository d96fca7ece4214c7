/*
 * Decodes 16-bit scanlines, taking the byte count per pixel from the color type and reading each
 * sample as a big-endian byte pair.
 */
package unnamed;

final class SixteenBitScanlineReader extends ScanlineReader {
	SixteenBitScanlineReader(PngDecoder owner) {
		super(owner);
		switch (this.owner.colorType) {
		case 0:
			this.bytesPerPixel = 2;
			break;
		case 2:
			this.bytesPerPixel = 6;
			break;
		case 3:
			this.bytesPerPixel = 1;
			break;
		case 4:
			this.bytesPerPixel = 4;
			break;
		case 6:
			this.bytesPerPixel = 8;
			break;
		default:
			break;
		} 
		this.mask = 65535;
	}

	@Override
	final byte[] readBytes(byte[] buffer) {
		// A missing or too-short buffer is replaced, so callers must use the returned array.
		if (buffer == null || buffer.length < this.owner.width * this.bytesPerPixel)
			buffer = new byte[this.owner.width * this.bytesPerPixel]; 
		System.arraycopy(this.row, this.owner.bytesPerPixel, buffer, 0, this.owner.width * this.bytesPerPixel);
		return buffer;
	}

	@Override
	final int[] readSamples(int[] buffer) {
		// There are bytesPerPixel/2 samples per pixel, so color type 3 yields none; bytes
		// 0x12,0x34 give 4660.
		if (buffer == null || buffer.length < this.owner.width * (this.bytesPerPixel / 2))
			buffer = new int[this.owner.width * (this.bytesPerPixel / 2)];
		for (int i = 0; i < this.owner.width * (this.bytesPerPixel / 2); i++) {
			buffer[i] = ((this.row[(i << 1) + this.owner.bytesPerPixel] & 0xFF) << 8 | this.row[(i << 1) + this.owner.bytesPerPixel + 1] & 0xFF);
		}
		return buffer;
	}
}
