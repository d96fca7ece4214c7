package unnamed;

/**
 * Default Join Style Enumeration
 * <p>
 * Gets the corresponding item from the specified enumeration.
 * </p>
 * <ul>
 * <li>ROUND, BEVEL, MITER</li>
 * </ul>
 */
public enum LineJoin
{
	ROUND("round"),
	BEVEL("bevel"),
	MITER("miter");

	private final String xmlValue;

	public static LineJoin[] getValues()
	{
		return values().clone();
	}

	LineJoin(String xmlValue)
	{
		this.xmlValue = xmlValue;
	}

	/**
	 * Exact match on the XML value, so "miter" gives MITER and "mitre" throws; null also throws
	 * IllegalArgumentException.
	 */
	public static LineJoin fromString(String str)
	{
		for (LineJoin value : getValues())
			if (value.xmlValue.equals(str)) return value;

		throw new IllegalArgumentException(str);
	}
}
