package unnamed;

/**
 * Default Line Cap Enumeration
 * <p>
 * Gets the corresponding item from the specified enumeration.
 * </p>
 * <ul>
 * <li>FLAT, SQUARE, ROUND</li>
 * </ul>
 */
public enum LineCap
{
	FLAT("flat"),
	SQUARE("square"),
	ROUND("round");

	private final String xmlValue;

	public static LineCap[] getValues()
	{
		return values().clone();
	}

	LineCap(String xmlValue)
	{
		this.xmlValue = xmlValue;
	}

	/**
	 * Exact, case-sensitive match, so "flat" gives FLAT; null or unknown text throws
	 * IllegalArgumentException.
	 */
	public static LineCap fromString(String str)
	{
		for (LineCap value : getValues())
			if (value.xmlValue.equals(str)) return value;

		throw new IllegalArgumentException(str);
	}
}
