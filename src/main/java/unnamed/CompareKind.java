package unnamed;

/**
 * getToken returns exactly the string fromString accepts. Unknown, null or differently cased
 * tokens throw IllegalArgumentException.
 */
public enum CompareKind
{
	/** , xml tag name: 'none'. */
	NONE( "none"),

	/** , xml tag name: 'equ'. */
	EQU( "equ"),

	/** , xml tag name: 'gte'. */
	GTE( "gte"),

	/** , xml tag name: 'lte'. */
	LTE( "lte");

	private final String value;

	CompareKind( final String value) {
		this.value = value;
	}

	public final String getToken() {
		return value;
	}

	public static CompareKind fromString( final String value)
	{
		final CompareKind[] items = values().clone();
		for( int ii=0; ii<items.length; ++ii) {
			if( items[ ii].value.equals( value)) {
				return items[ ii];
			}
		}
		throw new IllegalArgumentException( value);
	}
}
