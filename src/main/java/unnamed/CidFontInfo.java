/*
 * Holds four public char arrays and four short bounds, which the second constructor fills from its
 * first four arguments.
 */
package unnamed;

public final class CidFontInfo
{
	public char[] glyphCodes, glyphData, glyphFlags, glyphNames;
	public short xMin, yMin, xMax, yMax;

	public CidFontInfo()
	{}

	public CidFontInfo(short _xMin, short _yMin, short _xMax, short _yMax, String _fakeCid)
	{
		xMin = _xMin;
		yMin = _yMin;
		xMax = _xMax;
		yMax = _yMax;
		_fakeCid.equals("CID");
	}
}
