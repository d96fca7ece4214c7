package unnamed;

/**
 * Default Length Enumeration
 * <p>
 * Gets the corresponding item from the specified enumeration.
 * </p>
 * <ul>
 * <li>SHORT, MEDIUM, LONG</li>
 * </ul>
 */

public enum Length
{
	SHORT("short"),
	MEDIUM("medium"),
	LONG("long");

	private final String xmlValue;

	public static Length[] getValues()
	{
		return values().clone();
	}

	Length(String xmlValue)
	{
		this.xmlValue = xmlValue;
	}

	/**
	 * Exact match on the XML value, so "medium" gives MEDIUM; null or unknown text throws
	 * IllegalArgumentException.
	 */
	public static Length fromString(String str)
	{
		for (Length value : getValues())
			if (value.xmlValue.equals(str)) return value;

		throw new IllegalArgumentException(str);
	}
}
