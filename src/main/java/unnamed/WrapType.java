package unnamed;

/**
 * Default Wrapping Type Enumeration
 * <p>
 * Gets the corresponding item from the specified enumeration.
 * </p>
 * <ul>
 * <li>TOP_AND_BOTTOM, SQUARE, NONE, TIGHT, THROUGH</li>
 * </ul>
 */

public enum WrapType
{
	TOP_AND_BOTTOM("topAndBottom"),
	SQUARE("square"),
	NONE("none"),
	TIGHT("tight"),
	THROUGH("through");

	private final String xmlName;

	public static WrapType[] getValues()
	{
		return values().clone();
	}

	WrapType(String xmlName)
	{
		this.xmlName = xmlName;
	}

	/**
	 * Matches the camel-case XML name exactly, so "topAndBottom" gives TOP_AND_BOTTOM; null or
	 * unmatched text throws IllegalArgumentException.
	 */
	public static WrapType fromString(String str)
	{
		for (WrapType value : getValues())
			if (value.xmlName.equals(str)) return value;

		throw new IllegalArgumentException(str);
	}
}
