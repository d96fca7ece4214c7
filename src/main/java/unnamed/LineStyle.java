/*
 * Maps each line style to a string value and looks styles up by that exact value.
 */
package unnamed;

/**
 * Types of line style
 * 
 */
public enum LineStyle
{
	NONE("none"), LINE("line"), LINE_MARKER("lineMarker"), MARKER("marker"), SMOOTH("smooth"), SMOOTH_MARKER(
			"smoothMarker");
	final private String value;

	LineStyle(String v)
	{
		value = v;
	}

	public static LineStyle fromValue(String v)
	{
		LineStyle[] vs = values().clone();
		for(int i = 0; i < vs.length; i++)
		{
			if(vs[i].value.equals(v))
			{
				return vs[i];
			}
		}
		// Reached when no value equals v, including a null v, since String.equals(null) is false.
		throw new IllegalArgumentException(v);
	}
}
