package unnamed;

public enum SideKind
{
	/** , xml tag name: 'l'. */
	L( "l"),

	/** , xml tag name: 'r'. */
	R( "r"),

	/** , xml tag name: 'hang'. */
	HANG( "hang"),

	/** , xml tag name: 'std'. */
	STD( "std"),

	/** , xml tag name: 'init'. */
	INIT( "init");

	private final String value;

	SideKind( final String value) {
		this.value = value;
	}

	/**
	 * Tags match exactly, so "L" is rejected because only lowercase "l" is listed. Unknown input
	 * throws IllegalArgumentException.
	 */
	public static SideKind fromString( final String value)
	{
		final SideKind[] items = values().clone();
		for( int ii=0; ii<items.length; ++ii) {
			if( items[ ii].value.equals( value)) {
				return items[ ii];
			}
		}
		throw new IllegalArgumentException( value);
	}
}
