/*
 * Turns the tags cw and ccw into constants. Nothing here maps a constant back to its tag.
 */
package unnamed;

public enum RotationDir
{
	/** , xml tag name: 'cw'. */
	CW( "cw"),

	/** , xml tag name: 'ccw'. */
	CCW( "ccw");

	private final String value;

	RotationDir( final String value) {
		this.value = value;
	}

	/**
	 * Scans a copy of values(). An input such as "CW", or null, throws IllegalArgumentException.
	 */
	public static RotationDir fromString( final String value)
	{
		final RotationDir[] items = values().clone();
		for( int ii=0; ii<items.length; ++ii) {
			if( items[ ii].value.equals( value)) {
				return items[ ii];
			}
		}
		throw new IllegalArgumentException( value);
	}
}
