package unnamed;

/**
 * Default Line Width Enumeration
 * <p>
 * Gets the corresponding item from the specified enumeration.
 * </p>
 * <ul>
 * <li>NARROW, MEDIUM, WIDE</li>
 * </ul>
 */

public enum PenWidth
{
	NARROW("narrow"),
	MEDIUM("medium"),
	WIDE("wide");

	private final String xmlValue;

	public static PenWidth[] getValues()
	{
		return values().clone();
	}

	PenWidth(String xmlValue)
	{
		this.xmlValue = xmlValue;
	}

	/**
	 * Exact match on the XML value, so "wide" gives WIDE; null or unknown text throws
	 * IllegalArgumentException carrying the input.
	 */
	public static PenWidth fromString(String str)
	{
		for (PenWidth value : getValues())
			if (value.xmlValue.equals(str)) return value;

		throw new IllegalArgumentException(str);
	}
}
