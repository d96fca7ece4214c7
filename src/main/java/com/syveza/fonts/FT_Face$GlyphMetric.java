/*
 * Holds one glyph's box position, size and advance as six public ints, copied straight from the
 * constructor.
 */
package com.syveza.fonts;

public class FT_Face$GlyphMetric {
	public int left, top, width, height;
	public int advanceX, advanceY;
	public FT_Face$GlyphMetric (int nLeft, int nTop, int nWidth, int nHeight, int nAdvX, int nAdvY) {
		left = nLeft;
		top = nTop;
		width = nWidth;
		height = nHeight;
		advanceX = nAdvX;
		advanceY = nAdvY;
	}
}
