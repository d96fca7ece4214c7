/*
 * Plain holder of font metrics in public fields; the long constructor copies each argument into
 * its same-named field and does nothing else, while the empty one leaves numbers zero and arrays
 * null.
 */
package unnamed;

public final class FontMetrics
{
	public short[] widths;

	public FontMetrics()
	{}

	/**
	 * Arguments arrive as xMax, yMin, xMin, yMax rather than min-first, so a caller that swaps
	 * them gets wrong bounds with no error.
	 */
	public FontMetrics(short _xMax, short _yMin, short _xMin, short _yMax, short _advance, short _leftBearing,
		short _rightBearing, short _ascent, short _descent, short _lineGap, short _capHeight, short _xHeight,
		short _stemVertical, short _stemHorizontal, byte _italicFlag, byte _fixedFlag, short _boldWeight,
		short _flags, int _widthPercent)
	{
		xMax = _xMax;
		yMin = _yMin;
		xMin = _xMin;
		yMax = _yMax;
		advance = _advance;
		leftBearing = _leftBearing;
		rightBearing = _rightBearing;
		ascent = _ascent;
		descent = _descent;
		lineGap = _lineGap;
		capHeight = _capHeight;
		xHeight = _xHeight;
		stemVertical = _stemVertical;
		stemHorizontal = _stemHorizontal;
		italicFlag = _italicFlag;
		fixedFlag = _fixedFlag;
		boldWeight = _boldWeight;
		flags = _flags;
		widthPercent = _widthPercent;
	}

	public short advance;

	public short boldWeight, leftBearing, rightBearing, lineGap;
	public byte italicFlag, fixedFlag;
	public short capHeight, xHeight, stemVertical, stemHorizontal, ascent, descent;
	public short flags;

	public short xMax, yMin, xMin, yMax;

	public int widthPercent;
}
