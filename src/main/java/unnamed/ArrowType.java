package unnamed;

/**
 * Default Arrow Type Enumeration
 * <p>
 * Gets the corresponding item from the specified enumeration.
 * </p>
 * <ul>
 * <li>NONE, BLOCK, CLASSIC, OVAL, DIAMOND, OPEN</li>
 * </ul>
 */

public enum ArrowType
{
	NONE("none"),
	BLOCK("block"),
	CLASSIC("classic"),
	OVAL("oval"),
	DIAMOND("diamond"),
	OPEN("open");

	private final String xmlValue;

	public static ArrowType[] getValues()
	{
		return values().clone();
	}

	ArrowType(String xmlValue)
	{
		this.xmlValue = xmlValue;
	}

	/**
	 * Case-sensitive match on the XML value, so "diamond" gives DIAMOND and "Diamond" throws; null
	 * also throws IllegalArgumentException.
	 */
	public static ArrowType fromString(String str)
	{
		for (ArrowType value : getValues())
			if (value.xmlValue.equals(str)) return value;

		throw new IllegalArgumentException(str);
	}
}
