/*
 * Reads _size palette entries of three bytes each, packing the first byte highest, so
 * 0x10,0x20,0x30 becomes 0x102030. An early end or I/O error is logged and rethrown unchecked, and
 * sampleAt returns 0 outside the table.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.logging.Level;
import java.util.logging.Logger;

final class PaletteReader {
	private int[] samples;

	PaletteReader(int _size, InputStream _p) {
		this.samples = new int[_size];
		for (int i = 0; i < _size; i++) {
			this.samples[i] = 0;
			for (int j = 0; j < 3; j++) {
				try {
					int b = _p.read();
					if (b < 0) {
						throw new EOFException("Palette data ends early");
					}
					this.samples[i] = (b & 0xFF) | this.samples[i] << 8;
				} catch (IOException ex) {
					Logger.getLogger(PngDecoder.class.getName()).log(Level.SEVERE, null, ex);
					throw new UncheckedIOException(ex);
				}
			} 
		} 
	}

	final int sampleAt(int _s) {
		return (_s >= 0 && _s < this.samples.length) ? this.samples[_s] : 0;
	}

	final int[] getSamples() {
		return this.samples;
	}
}
