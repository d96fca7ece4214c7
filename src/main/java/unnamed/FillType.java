package unnamed;

/**
 * Default Fill Type Enumeration
 * <p>
 * Gets the corresponding item from the specified enumeration.
 * </p>
 * <ul>
 * <li>SOLID, GRADIENT, GRADIENT_RADIAL,TILE, PATTERN, FRAME</li>
 * </ul>
 */

public enum FillType
{
	SOLID("solid"),
	GRADIENT("gradient"),
	GRADIENT_RADIAL("gradientRadial"),
	TILE("tile"),
	PATTERN("pattern"),
	FRAME("frame");

	private final String xmlValue;

	public static FillType[] getValues()
	{
		return values().clone();
	}

	FillType(String xmlValue)
	{
		this.xmlValue = xmlValue;
	}

	/**
	 * "gradientRadial" gives GRADIENT_RADIAL; matching is exact and case-sensitive, and null or
	 * unknown text throws IllegalArgumentException with the input as message.
	 */
	public static FillType fromString(String str)
	{
		for (FillType value : getValues())
			if (value.xmlValue.equals(str)) return value;

		throw new IllegalArgumentException(str);
	}
}
