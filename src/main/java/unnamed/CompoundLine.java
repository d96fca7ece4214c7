package unnamed;

/**
 * Default Composite Line Type Enumeration
 * <p>
 * Gets the corresponding item from the specified enumeration.
 * </p>
 * <ul>
 * <li>SINGLE, THIN_THIN, THIN_THICK, THICK_THIN, THICK_BETWEEN_THIN</li>
 * </ul>
 */
public enum CompoundLine
{
	SINGLE("single"),
	THIN_THIN("thinThin"),
	THIN_THICK("thinThick"),
	THICK_THIN("thickThin"),
	THICK_BETWEEN_THIN("thickBetweenThin");

	private final String xmlName;

	public static CompoundLine[] getValues()
	{
		return values().clone();
	}

	CompoundLine(String xmlName)
	{
		this.xmlName = xmlName;
	}

	/**
	 * Matches the camel-case XML name exactly, so "thickBetweenThin" gives THICK_BETWEEN_THIN;
	 * null or any other text throws IllegalArgumentException carrying the input.
	 */
	public static CompoundLine fromString(String str)
	{
		for (CompoundLine value : getValues())
			if (value.xmlName.equals(str)) return value;

		throw new IllegalArgumentException(str);
	}
}
