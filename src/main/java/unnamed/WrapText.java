package unnamed;

/**
 * Default Text Wrapping Type Enumeration
 * <p>
 * Gets the corresponding item from the specified enumeration.
 * </p>
 * <ul>
 * <li>BOTH,LEFT,RIGHT,LARGEST</li>
 * </ul>
 */
public enum WrapText
{
	BOTH("both"),
	LEFT("left"),
	RIGHT("right"),
	LARGEST("largest");

	private final String label;

	public static WrapText[] getValues()
	{
		return values().clone();
	}

	WrapText(String label)
	{
		this.label = label;
	}

	/**
	 * Case-sensitive lookup by label: "largest" gives LARGEST; null or any other text throws
	 * IllegalArgumentException carrying the input.
	 */
	public static WrapText fromString(String str)
	{
		for (WrapText value : getValues())
			if (value.label.equals(str)) return value;

		throw new IllegalArgumentException(str);
	}
}
