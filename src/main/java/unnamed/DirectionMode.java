/*
 * Maps the tags norm and rev to constants, and getToken maps a constant back to its tag.
 */
package unnamed;

public enum DirectionMode
{
	/** , xml tag name: 'norm'. */
	NORM( "norm"),

	/** , xml tag name: 'rev'. */
	REV( "rev");

	private final String value;

	DirectionMode( final String value) {
		this.value = value;
	}

	public final String getToken() {
		return value;
	}

	/**
	 * Matching is linear and case-sensitive. An unknown tag, or null, throws
	 * IllegalArgumentException carrying the input.
	 */
	public static DirectionMode fromString( final String value)
	{
		final DirectionMode[] items = values().clone();
		for( int ii=0; ii<items.length; ++ii) {
			if( items[ ii].value.equals( value)) {
				return items[ ii];
			}
		}
		throw new IllegalArgumentException( value);
	}
}
