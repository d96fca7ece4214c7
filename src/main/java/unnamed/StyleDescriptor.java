/*
 * Plain record of a style: its type, two flags, base style and three offsets, each starting at -1.
 */
package unnamed;

final class StyleDescriptor
{
	int type;
	boolean special;
	boolean table;
	int baseStyle;
	int paraUpxOffset;
	int charUpxOffset;
	int tableUpxOffset;

	private StyleDescriptor()
	{
		baseStyle = -1;
		paraUpxOffset = -1;
		charUpxOffset = -1;
		tableUpxOffset = -1;
	}

	StyleDescriptor(byte b)
	{
		this();
	}
}
