package unnamed;

import java.util.Hashtable;

public final class ResourceRegistry
{
	private static ColorMath renderer;
	private static String[] strings;
	private static final Hashtable table = new Hashtable();

	// The table starts with the string count, then each string is stored as its length followed by its chars
	public static void loadStrings(char[] u)
	{
		int i = 0, strCount = u[i++];

		strings = new String[strCount];
		for (int stringCount = 0; stringCount < strCount; stringCount++)
		{
			int len = u[i++];

			strings[stringCount] = new String(u, i, len);
			i += len;
		}
	}

	public static void setRenderer(ColorMath c)
	{
		renderer = c;
	}

	/**
	 * With no renderer set, this returns 0 instead of converting. The static ColorMath helpers are
	 * called, so the renderer instance only decides whether conversion happens.
	 */
	public static int toColorInt(float h, float s, float v)
	{
		return renderer != null ? ColorMath.hsvToColor(h, s, v) : 0;
	}

	public static float[] toFloats(int r, int g, int b)
	{
		return renderer != null ? ColorMath.rgbToHsv(r, g, b) : new float[]
		{ 0, 0, 0 };
	}

	public static ResourceRegistry lookup(String key)
	{
		return (ResourceRegistry)table.get(key);
	}
}
