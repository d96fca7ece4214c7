package unnamed;

/**
 * Default Horizontal Anchor Location Enumeration
 * <p>
 * Gets the corresponding item from the specified enumeration.
 * </p>
 * <ul>
 * <li>MARGIN,PAGE,TEXT,CHAR</li>
 * </ul>
 */

public enum HorizontalAnchor
{
	MARGIN("margin"),
	PAGE("page"),
	TEXT("text"),
	CHAR("char");

	private final String label;

	public static HorizontalAnchor[] getValues()
	{
		return values().clone();
	}

	HorizontalAnchor(String label)
	{
		this.label = label;
	}

	/**
	 * Matches the label exactly and case-sensitively, so "page" gives PAGE; null or unknown text
	 * throws IllegalArgumentException.
	 */
	public static HorizontalAnchor fromString(String str)
	{
		for (HorizontalAnchor value : getValues())
			if (value.label.equals(str)) return value;

		throw new IllegalArgumentException(str);
	}
}
