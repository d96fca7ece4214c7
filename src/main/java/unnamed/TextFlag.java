/*
 * Converts the one-letter tags b and t into constants through fromString.
 */
package unnamed;

public enum TextFlag
{
	/** , xml tag name: 'b'. */
	B( "b"),

	/** , xml tag name: 't'. */
	T( "t");

	private final String value;

	TextFlag( final String value) {
		this.value = value;
	}

	/**
	 * Matching is case-sensitive, so "B" throws IllegalArgumentException, as does any other
	 * unknown or null value.
	 */
	public static TextFlag fromString( final String value)
	{
		final TextFlag[] items = values().clone();
		for( int ii=0; ii<items.length; ++ii) {
			if( items[ ii].value.equals( value)) {
				return items[ ii];
			}
		}
		throw new IllegalArgumentException( value);
	}
}
