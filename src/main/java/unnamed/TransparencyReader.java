/*
 * Reads transparency values for color type 0 (one 16-bit value), 2 (three 16-bit values) or 3
 * (_pdepth single bytes), with each 16-bit value big-endian. Any other type leaves samples null.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

final class TransparencyReader {
	private int[] samples;

	TransparencyReader(int _pdepth, int _ct, InputStream in) {
		switch (_ct) {
		case 2:
			this.samples = new int[3];
			samples[0] = 0;
			for (int i = 0; i < 3; i++) {
				try {
					// At end of stream read returns -1, and -1 & 0xFF turns each missing byte into
					// 255.
					this.samples[i] = in.read() & 0xFF;
					this.samples[i] = this.samples[i] << 8;
					this.samples[i] = this.samples[i] | (in.read() & 0xFF);
				} catch (IOException ex) {
					Logger.getLogger(PngDecoder.class.getName()).log(Level.SEVERE, null, ex);
				}
			} 
			break;
		case 3:
			this.samples = new int[_pdepth];
			for (int i = 0; i < _pdepth; i++) {
				try {
					this.samples[i] = in.read() & 0xFF;
				} catch (IOException ex) {
					Logger.getLogger(PngDecoder.class.getName()).log(Level.SEVERE, null, ex);
				}
			} 
			break;
		case 0:
			this.samples = new int[1];
			this.samples[0] = 0;
			try {
				this.samples[0] = in.read() & 0xFF;
				this.samples[0] = this.samples[0] << 8;
				this.samples[0] = this.samples[0] | (in.read() & 0xFF);
			} catch (IOException ex) {
				Logger.getLogger(PngDecoder.class.getName()).log(Level.SEVERE, null, ex);
			} 
			break;
		}
	}

	final int sampleAt(int _s) {
		// Indices outside the values read, such as palette entries at or beyond _pdepth, report
		// 255.
		return (_s >= 0 && _s < this.samples.length) ? this.samples[_s] : 255;
	}
}
