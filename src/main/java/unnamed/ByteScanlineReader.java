/*
 * Decodes 8-bit PNG scanlines that the base class has already unfiltered. It copies the pixel
 * bytes out, or packs each pixel into one int, using owner.bytesPerPixel as both the data offset
 * and the pixel stride.
 */
package unnamed;

final class ByteScanlineReader extends ScanlineReader {
	ByteScanlineReader(PngDecoder owner) {
		super(owner);
		switch (this.owner.colorType) {
		case 0:
		case 3:
			this.bytesPerPixel = 1;
			break;
		case 2:
			this.bytesPerPixel = 3;
			break;
		case 4:
			this.bytesPerPixel = 2;
			break;
		case 6:
			this.bytesPerPixel = 4;
			break;
		default:
			break;
		} 
		this.mask = 255;
	}

	@Override
	final byte[] readBytes(byte[] buffer) {
		if (buffer == null)
			buffer = new byte[this.owner.width * this.bytesPerPixel]; 
		System.arraycopy(this.row, this.owner.bytesPerPixel, buffer, 0, this.owner.width * this.bytesPerPixel);
		return buffer;
	}

	@Override
	final int[] readSamples(int[] buffer) {
		if (buffer == null)
			buffer = new int[this.owner.width]; 
		// With 2 or 4 bytes per pixel, the last byte goes on top, so bytes b0,b1,b2,b3 pack as
		// b3<<24|b0<<16|b1<<8|b2. Otherwise the seed 255 stays on top, so 3 bytes give
		// 0xFF<<24|b0<<16|b1<<8|b2.
		int i = (this.owner.bytesPerPixel == 2 || this.owner.bytesPerPixel == 4) ? (this.owner.bytesPerPixel - 1) : this.owner.bytesPerPixel; 
		for (int j = 0; j < this.owner.width; j++) {
			buffer[j] = 255;
			if (i < this.owner.bytesPerPixel)
				buffer[j] = this.row[this.owner.bytesPerPixel + this.owner.bytesPerPixel * j + i] & 0xFF; 
			for (int k = 0; k < i; k++)
				buffer[j] = this.row[this.owner.bytesPerPixel * j + this.owner.bytesPerPixel + k] & 0xFF | buffer[j] << 8; 
		} 
		return buffer;
	}
}
