/*
 * Holds a glyph outline as a byte array of SEG_ codes sized cL and an int coordinate array sized
 * pL, both zero-filled.
 */
package com.syveza.fonts;

public class FT_Face$GlyphOutline {
	public static final int SEG_CONICTO = 5;
	public static final int SEG_CUBLICTO = 4;
	public static final int SEG_LINETO = 3;
	public static final int SEG_MOVETO = 2;
	public static final int SEG_CLOSE = 1;
	
	public byte[] segs;
	public int[] coords;
	public FT_Face$GlyphOutline(int cL, int pL) {
		segs = new byte[cL];
		coords = new int[pL];
	}
}
