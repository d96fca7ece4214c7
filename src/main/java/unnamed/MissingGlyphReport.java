/*
 * Logs each glyph code in a static count table, with its UnicodeNames name and its count, to
 * DebugLog at level 1.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public final class MissingGlyphReport
{
	private static Hashtable<Integer,Integer> useCounts;

	static
	{
		new Hashtable<Integer,Integer>();
		useCounts = new Hashtable<Integer,Integer>();
	}

	public static void reportMissingGlyphs()
	{
		Enumeration<Integer> enm = useCounts.keys();

		// The heading is written only when the table has at least one entry, so an empty table
		// logs nothing.
		if (enm.hasMoreElements())
		{
			DebugLog.log(1, "Missing MM glyphs and occurrences:\n");
			while (enm.hasMoreElements())
			{
				int glyph = enm.nextElement().intValue();

				int count = useCounts.get(glyph);

				DebugLog.logInt(1, "  0x%x ", glyph);
				DebugLog.logString(1, "(%s) ", UnicodeNames.getName(glyph));
				DebugLog.logInt(1, "%d uses\n", count);
			}
		}
	}
}
