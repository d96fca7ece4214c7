/*
 * Mutable character formatting for one run, filled in by the style and modifier readers. The
 * constructor clears the flags and the style indexes, and allocates 32-slot arrays of conditional
 * offsets and lengths.
 */
package unnamed;

final class CharacterProperties
{
	boolean bold;
	boolean italic;
	int fontIndex;
	int paraStyle;
	int charStyle;
	int fontSize;
	int highlight;
	int color;
	public char charValue;
	boolean underline;
	boolean special;
	boolean tableFlag;
	boolean strike;
	boolean hidden;
	boolean smallCaps;
	boolean dirty;
	/** A colour was set by the run's own properties. */
	boolean colorOverride;
	/** Font of a symbol character (sprmCSymbol). */
	int symbolFont;
	StyleRef paraOverride;
	/**
	 * StyleSheetReader reads slots 1 to 12 of these arrays. An offset of 0 or below, or a length
	 * of 0, marks a slot as empty.
	 */
	int conditionalCharOffsets[];
	int conditionalCharLengths[];
	RunStyle shading;

	CharacterProperties(CharPropsReader charpropReader, byte b)
	{
		this(charpropReader);
	}

	private CharacterProperties(CharPropsReader charpropReader)
	{
		paraStyle = 0;
		charStyle = 0;
		underline = false;
		special = false;
		tableFlag = false;
		strike = false;
		hidden = false;
		smallCaps = false;
		dirty = false;
		conditionalCharOffsets = new int[32];
		conditionalCharLengths = new int[32];
		shading = new RunStyle((FlowLayout)null);
		paraOverride = new StyleRef((byte)0);
	}
}
