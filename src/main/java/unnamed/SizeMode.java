package unnamed;

/**
 * Default Size Mode Enumeration
 * <p>
 * Gets the corresponding item from the specified enumeration.
 * </p>
 * <ul>
 * <li>IGNORE, AT_MOST, AT_LEAST</li>
 * </ul>
 */
public enum SizeMode
{
	IGNORE("ignore"),
	AT_MOST("atMost"),
	AT_LEAST("atLeast");

	private final String xmlValue;

	SizeMode(String xmlValue)
	{
		this.xmlValue = xmlValue;
	}

	/**
	 * Exact match on the XML value, so "atMost" gives AT_MOST; null or unknown text throws.
	 */
	public static SizeMode fromString(String str)
	{
		for (SizeMode value : values().clone())
			if (value.xmlValue.equals(str)) return value;

		throw new IllegalArgumentException(str);
	}
}
