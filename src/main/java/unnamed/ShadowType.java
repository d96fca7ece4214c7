package unnamed;

/**
 * Default Shadow Type Enumeration
 * <p>
 * Gets the corresponding item from the specified enumeration.
 * </p>
 * <ul>
 * <li>SINGLE, DOUBLE, EMBOSS, PERSPECTIVE</li>
 * </ul>
 */
public enum ShadowType
{
	SINGLE("single"),
	DOUBLE("double"),
	EMBOSS("emboss"),
	PERSPECTIVE("perspective");

	private final String label;

	public static ShadowType[] getValues()
	{
		return values().clone();
	}

	ShadowType(String label)
	{
		this.label = label;
	}

	/**
	 * Exact, case-sensitive label match, so "emboss" gives EMBOSS; null or unknown text throws
	 * IllegalArgumentException with the input.
	 */
	public static ShadowType fromString(String str)
	{
		for (ShadowType value : getValues())
			if (value.label.equals(str)) return value;

		throw new IllegalArgumentException(str);
	}
}
