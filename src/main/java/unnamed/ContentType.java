/*
 * Wraps a content-type string; matches compares two wrappers by exact, case-sensitive string
 * equality.
 */
package unnamed;

public final class ContentType
{
    private String value;

    public ContentType(String value)
    {
       this.value = value;
    }

    public Boolean matches(ContentType type)
    {     return new Boolean(value.equals(type.value));   }

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	public String toString()
	{
		return value;
	}

}
