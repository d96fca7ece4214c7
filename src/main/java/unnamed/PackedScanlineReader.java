/*
 * Unpacks 1, 2 or 4-bit samples from the current scanline, highest bits first. readBytes widens
 * 1-bit values to 0 or 255, while readSamples keeps the raw value from 0 to mask.
 */
package unnamed;

final class PackedScanlineReader extends ScanlineReader {
	private int shift = 0;

	PackedScanlineReader(PngDecoder owner) {
		super(owner);
		switch (this.owner.colorType) {
		case 0:
		case 3:
			this.bytesPerPixel = 1;
			break; } 
		switch (this.owner.bitDepth) {
		case 1:
			this.mask = 1;
			break;
		case 2:
			this.mask = 3;
			break;
		case 4:
			this.mask = 15;
			break;
		}
		this.shift = this.owner.bitDepth - 1;
	}

	@Override
	final byte[] readBytes(byte[] byteBuffer) {
		if (byteBuffer == null)
			byteBuffer = new byte[this.owner.width]; 
		int b = 0;
		for (int i = this.owner.bytesPerPixel; i < this.row.length; i++) {
				// Stopping at the buffer length skips the padding bits left over in the last byte.
				for (byte b1 = 7; b1 >= 0 && b < byteBuffer.length; b++, b1 = (byte)(b1 - this.owner.bitDepth)) {
					// b1 - shift is each sample's bit offset: at depth 2 it runs 6, 4, 2, 0, so
					// byte 0x9C yields 2, 1, 3, 0.
					int j = this.mask << b1 - this.shift;
					if (this.owner.bitDepth == 1) {
						byteBuffer[b] = (byte)((j & this.row[i]) == 0 ? 0 : 255);
					} else {
						byteBuffer[b] = (byte)(((j & this.row[i]) >>> (b1 - this.shift)) & this.mask);
					}
				} 
		}
		return byteBuffer;
	}

	@Override
	final int[] readSamples(int[] buffer) {
		if (buffer == null)
			buffer = new int[this.owner.width]; 
			int i = 0;
			for (int j = this.owner.bytesPerPixel; j < this.row.length; j++) {
				for (byte b1 = 7; b1 >= 0 && i < this.owner.width; i++, b1 = (byte)(b1 - this.owner.bitDepth)) {
					buffer[i] = (this.mask << b1 - this.shift & this.row[j]) >>> b1 - this.shift;
				}
			}
			return buffer;
		}
}
