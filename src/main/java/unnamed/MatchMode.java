/*
 * Maps the tags exact and rel to constants, and getToken returns the tag a constant was built
 * with.
 */
package unnamed;

public enum MatchMode
{
	/** , xml tag name: 'exact'. */
	EXACT( "exact"),

	/** , xml tag name: 'rel'. */
	REL( "rel");

	private final String value;

	MatchMode( final String value) {
		this.value = value;
	}

	public final String getToken() {
		return value;
	}

	/**
	 * An unmatched or null value throws IllegalArgumentException. Matching is exact and
	 * case-sensitive.
	 */
	public static MatchMode fromString( final String value)
	{
		final MatchMode[] items = values().clone();
		for( int ii=0; ii<items.length; ++ii) {
			if( items[ ii].value.equals( value)) {
				return items[ ii];
			}
		}
		throw new IllegalArgumentException( value);
	}
}
