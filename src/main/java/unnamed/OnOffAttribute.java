package unnamed;

public final class OnOffAttribute
	{
	public Boolean value;

	/**
	 * Constructs the object with the specified attribute value.
	 */
	public OnOffAttribute( String value )
		{
		// Only "1", or "true" in any case, is on; anything else, such as "on", is off. A null
		// value throws NullPointerException.
		this.value = new Boolean((value.equals("1") ||
		                          value.equalsIgnoreCase("true")));
		}

	/**
	 * Returns true if the attribute is set to be on, or was not specified.
	 * <p>
	 */
	public final boolean isOn()
		{ return (value == null) ? true : value.booleanValue(); }

	/**
	 * Returns true if the attribute is set to be on, or was not assigned.
	 * <p>
	 * @param   attribute  The optional attribute instance.
	 * @return  true if the attribute is assigned and is on, or is not
	 *          assigned. False if the attribute is assigned and is off.
	 */
	public static boolean isOnOrDefault( OnOffAttribute attribute )
		{ return (attribute == null) ? true : attribute.isOn(); }
}
