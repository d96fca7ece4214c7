package unnamed;

/**
 * Default Vertical Anchor Location Enumeration
 * <p>
 * Gets the corresponding item from the specified enumeration.
 * </p>
 * <ul>
 * <li>MARGIN,PAGE,TEXT,LINE</li>
 * </ul>
 */
public enum VerticalAnchor
{
	MARGIN("margin"),
	PAGE("page"),
	TEXT("text"),
	LINE("line");

	private final String label;

	public static VerticalAnchor[] getValues()
	{
		return values().clone();
	}

	VerticalAnchor(String label)
	{
		this.label = label;
	}

	/**
	 * Exact, case-sensitive label match: "line" gives LINE but "Line" throws; null also throws
	 * IllegalArgumentException.
	 */
	public static VerticalAnchor fromString(String str)
	{
		for (VerticalAnchor value : getValues())
			if (value.label.equals(str)) return value;

		throw new IllegalArgumentException(str);
	}
}
