/*
 * Encodes HBPL_SFP records onto the stream given to HBPLWriter. Each public put method writes one
 * opcode byte, then pairs of an attribute byte and a tagged value. The tag's high nibble gives the
 * kind (0xa0 number, 0xb0 array, 0xc0 XY pair, 0xd0 box) and its low nibble the width or count, so
 * putNumber(2, 7) writes 0xa2 and then 7 through put16. putAlla5Header instead writes eight
 * untagged put32 words.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import java.io.OutputStream;

public class HBPL_SFP_Writer extends HBPLWriter implements HBPL_SFP {
	private static final String TAG = HBPL_SFP_Writer.class.getCanonicalName();

	public HBPL_SFP_Writer(OutputStream ost) {
		super(ost);
	}

	public void putBeginJob(int appId, int major, int minor) {
		put8(65);
		put8(129);
		putNumber(1, appId);
		put8(130);
		putNumber(2, major);
		put8(131);
		putNumber(2, minor);
	}

	public void putEndJob() {
		put8(66);
	}

	public void putBeginPage(int layer, int flags, int compression, int size_f_w,
			float size_w, float size_h, int img_x, int img_y,
			int order, long pageIndex, long pageCount, long paramIndex,
			int alpha, int colorSpace, int area, int encoder, int align,
			int scanOrientation, int deviceSubdiv, long image_w, long image_h) {
		put8(67);
		put8(145);
		putNumber(1, layer);
		put8(146);
		putNumber(1, flags);
		put8(147);
		putNumber(1, compression);
		put8(148);
		putNumber(1, size_f_w);
		float mm_w = 0f;
		float mm_h = 0f;
		// Only for code 255 are width and height multiplied by 8.333333 (600/72), e.g. 595 becomes
		// 4958; every other code writes 0 x 0.
		if (size_f_w == 255) {
			mm_w = size_w * 8.333333f;
			mm_h = 8.333333f * size_h;
		}
		put8(149);
		putXY(2, Math.round(mm_w), Math.round(mm_h));
		put8(150);
		putNumber(1, 3);
		put8(151);
		putXY(3, img_x, img_y);
		put8(152);
		putNumber(1, order);
		put8(153);
		putNumber(4, pageIndex);
		put8(154);
		putXY(4, pageCount, paramIndex);
		put8(155);
		putNumber(1, alpha);
		put8(156);
		putNumber(1, colorSpace);
		put8(157);
		putNumber(1, area);
		put8(158);
		putNumber(1, encoder);
		put8(159);
		putNumber(1, align);
		put8(160);
		putNumber(1, scanOrientation);
		put8(161);
		putNumber(1, deviceSubdiv);
		put8(162);
		putXY(4, image_w, image_h);
	}

	public void putEndPage(int param) {
		put8(68);
		put8(175);
		putNumber(1, param);
	}

	public void putBeginImage() {
		put8(81);
	}

	public void putDrawImage(int dic, long pos) {
		put8(82);
		put8(163);
		putNumber(1, dic);
		put8(164);
		putArray(1, 4, pos);
	}

	public void putEndImage() {
		put8(83);
	}

	public void putAlla5Header(int mode) {
		put32(0x20L);
		put32(mode);
		put32(0x43210L);
		put32(0x42A1L);
		put32(0xFF0000L);
		put32(0x00L);
		put32(0x00L);
		put32(0x00L);

	}

	private void putNumber(int bytes, int number) {
		_putNumber(bytes, number);
	}

	private void putNumber(int bytes, long number) {
		// The cast keeps only the low 32 bits of the long.
		_putNumber(bytes, (int) number);
	}

	private void putNumber(int bytes, float number) {
		// Floats travel as raw bits; width 6 turns them back into a float for put32.
		_putNumber(bytes, Float.floatToRawIntBits(number));
	}

	private void _putNumber(int bytes, int number) {
		put8(0xa0 | bytes);
		// Widths 2 and 3 both write 16 bits, and 4 and 5 both write 32; any other width writes
		// only the tag byte.
		switch (bytes) {
		case 1:
			put8(number);
			break;
		case 2:
		case 3:
			put16(number);
			break;
		case 4:
		case 5:
			put32(number);
			break;
		case 6:
			put32(Float.intBitsToFloat(number));
		}
	}

	private void putArray(int elements, int bytes_per_element, long array) {
		// The low nibble carries the element count, then one number of the given width follows.
		put8(0xb0 | elements);
		putNumber(bytes_per_element, array);
	}

	private void putXY(int bytes_per_component, int x, int y) {
		_putXY(bytes_per_component, x, y);
	}

	private void putXY(int bytes_per_component, long x, long y) {
		_putXY(bytes_per_component, (int) x, (int) y);
	}

	private void putXY(int bytes_per_component, float x, float y) {
		_putXY(bytes_per_component, Float.floatToRawIntBits(x), Float.floatToRawIntBits(y));
	}

	private void _putXY(int bytes_per_component, int x, int y) {
		put8(0xc0 | bytes_per_component);
		// Same width rules as _putNumber, applied to x and then y.
		switch (bytes_per_component) {
		case 1:
			put8(x);
			put8(y);
			break;
		case 2:
		case 3:
			put16(x);
			put16(y);
			break;
		case 4:
		case 5:
			put32(x);
			put32(y);
			break;
		case 6:
			put32(Float.intBitsToFloat(x));
			put32(Float.intBitsToFloat(y));
		}
	}

	private void putBOX(int bytes_per_component, int x0, int y0, int x1, int y1) {
		// Writes x0, y0, x1, y1 in order; width 6 or any unlisted width writes only the tag byte.
		put8(0xd0 | bytes_per_component);
		switch (bytes_per_component) {
		case 1:
			put8(x0);
			put8(y0);
			put8(x1);
			put8(y1);
			break;
		case 2:
		case 3:
			put16(x0);
			put16(y0);
			put16(x1);
			put16(y1);
			break;
		case 4:
		case 5:
			put32(x0);
			put32(y0);
			put32(x1);
			put32(y1);
			break;
		}
	}

}
