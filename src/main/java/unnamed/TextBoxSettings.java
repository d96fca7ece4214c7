/*
 * Holds a text box's bounds, color, flags, mode and height, and folds mode and flags into a code
 * from 0 to 8.
 */
package unnamed;

public final class TextBoxSettings
{
	static
	{
		double[] eigenScale = { 0.0, 0.5, 0.625, 0.75, 0.875, 1.0, 1.125, 1.25, 1.5, 2.0 };
	}

	public short xMin, yMin, xMax, yMax, advance;
	public float[] rgba = new float[4];
	public int mode, height;
	public boolean hidden, locked, vertical, reversed;

	public TextBoxSettings(short _xMin, short _yMin, short _xMax, short _yMax, short _advance, float[] _rgba,
		boolean _hidden, boolean _locked, boolean _vertical, boolean _reversed, int _mode, int _height)
	{
		xMin = _xMin;
		yMin = _yMin;
		xMax = _xMax;
		yMax = _yMax;
		advance = _advance;
		rgba = _rgba;
		hidden = _hidden;
		locked = _locked;
		vertical = _vertical;
		reversed = _reversed;
		mode = _mode;
		height = _height;
	}

	public final int getCode()
	{
		// Modes 1 to 3 return 6 to 8 before any flag is checked.
		switch (mode)
		{
		case 1:
			return 6;
		case 2:
			return 7;
		case 3:
			return 8;
		default:
			// Hidden beats the other flags; vertical counts only when locked, so unlocked and
			// reversed gives 3, while locked, not vertical and reversed gives 2.
			if (hidden)
				return 4;
			else
				return locked ? vertical ? 5 : reversed ? 2 : 0 : reversed ? 3 : 1;
		}
	}
}
