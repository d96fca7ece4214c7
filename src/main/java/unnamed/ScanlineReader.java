/*
 * Pulls one filtered PNG scanline at a time from the owner's inflater stream into row, undoes its
 * filter, and leaves the result for a subclass's readBytes or readSamples. Pixel data begins at
 * offset owner.bytesPerPixel, with the filter byte just before it and zero padding ahead of that.
 * readRow must be called once per row, in order, because prevRow carries the prior row for the Up,
 * Average and Paeth filters.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

abstract class ScanlineReader {
	int rowLength = 0;

	byte[] row = null;

	byte[] prevRow = null;

	int bytesPerPixel = 0;

	int mask = 0;

	PngDecoder owner;

	ScanlineReader(PngDecoder _sr) {
		this.owner = _sr;
		if (this.owner.bitDepth < 8) {
			// Packed rows round up: width 10 at depth 1 takes 10/8=1 byte plus 1 for the
			// remainder, and then the padding is added.
			this.rowLength = this.owner.width / (8 / this.owner.bitDepth) + Math.min(this.owner.width % (8 / this.owner.bitDepth), 1) + this.owner.bytesPerPixel;
		} else {
			this.rowLength = this.owner.width * this.owner.bytesPerPixel + this.owner.bytesPerPixel;
		} 
		this.row = new byte[this.rowLength];
		this.prevRow = new byte[this.rowLength];
		for (int i = 0; i < this.prevRow.length; i++)
			this.prevRow[i] = 0; 
	}

	final byte[] readRow() {
		// numBytes counts the filter byte plus the pixel bytes. Reading stops early only when the
		// stream returns -1.
		int numBytes = this.rowLength - this.owner.bytesPerPixel + 1;
		int cumBytesRead = 0;
		try {
			int i;
			
			do {
				i = this.owner.inflaterStream.read(this.row, this.owner.bytesPerPixel - 1 + cumBytesRead, numBytes - cumBytesRead);
				if (i >= 0) {
					cumBytesRead += i;
				}
			} while (i >= 0 && cumBytesRead < numBytes);
		} catch (IOException ex) {
			Logger.getLogger(PngDecoder.class.getName()).log(Level.SEVERE, null, ex);
		} 
		if (cumBytesRead != this.rowLength - this.owner.bytesPerPixel + 1) {
			for (int i = cumBytesRead; i < this.row.length; i++)
				this.row[i] = 0; 
			System.out.println("Oops!  Got " + cumBytesRead + " bytes when we were expecting " + numBytes);
		} 
		byte fType = this.row[this.owner.bytesPerPixel - 1];
		if (fType != 0) {
			// The filter byte is cleared so that, when the step is 1, it reads as a zero left
			// neighbour for the first data byte.
			this.row[this.owner.bytesPerPixel - 1] = 0;
			switch (fType) {
			case 1:
				unfilterSub();
				break;
			case 2:
				unfilterUp();
				break;
			case 3:
				unfilterAverage();
				break;
			case 4:
				unfilterPaeth();
				break;
			default:
				System.out.println("can't handle PNG scanline filter " + fType);
				break;
			} 
		}  
		// Only the pixel bytes are saved, so prevRow's padding stays zero and gives a zero
		// upper-left value for the first pixel.
		System.arraycopy(this.row, this.owner.bytesPerPixel, this.prevRow, this.owner.bytesPerPixel, this.rowLength - this.owner.bytesPerPixel);
		return this.row;
	}

	private void unfilterSub() {
		for (int i = this.owner.bytesPerPixel; i < this.row.length; i++)
			this.row[i] = (byte)(this.row[i] + this.row[i - this.bytesPerPixel]); 
	}

	private void unfilterUp() {
		for (int i = this.owner.bytesPerPixel; i < this.row.length; i++)
			this.row[i] = (byte)(this.row[i] + this.prevRow[i]); 
	}

	private void unfilterAverage() {
		// The parentheses make this (left + above) >>> 1 on unsigned values; for example, 200 and
		// 101 give 150.
		for (int i = this.owner.bytesPerPixel; i < this.row.length; i++)
			this.row[i] = (byte)(this.row[i] + ((this.row[i - this.bytesPerPixel] & 0xFF) + (this.prevRow[i] & 0xFF) >>> 1)); 
	}

	private void unfilterPaeth() {
		for (int i = this.owner.bytesPerPixel; i < this.row.length; i++) {
			byte b1 = this.row[i - this.bytesPerPixel];
			byte b2 = this.prevRow[i];
			byte b3 = this.prevRow[i - this.bytesPerPixel];
			int i1 = b1 & 0xFF;
			int i2 = b2 & 0xFF;
			int i3 = b3 & 0xFF;
			// Paeth picks whichever of left, above and upper-left is nearest to
			// left+above-upperleft, preferring left and then above on ties. With 10, 20 and 15 the
			// estimate is 15, so upper-left wins.
			int i4 = i1 + i2 - i3;
			int i5 = Math.abs(i4 - i1);
			int i6 = Math.abs(i4 - i2);
			int i7 = Math.abs(i4 - i3);
			int i8;
			if (i5 <= i6 && i5 <= i7) {
				i8 = i1;
			} else if (i6 <= i7) {
				i8 = i2;
			} else {
				i8 = i3;
			} 
			i8 += this.row[i];
			this.row[i] = (byte)i8;
		} 
	}

	abstract byte[] readBytes(byte[] buffer);

	abstract int[] readSamples(int[] buffer);
}
