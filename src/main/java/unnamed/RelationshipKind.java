package unnamed;

public enum RelationshipKind
{
	/** , xml tag name: 'parOf'. */
	PAR_OF( "parOf"),

	/** , xml tag name: 'presOf'. */
	PRES_OF( "presOf"),

	/** , xml tag name: 'presParOf'. */
	PRES_PAR_OF( "presParOf"),

	/** , xml tag name: 'unknownRelationship'. */
	UNKNOWN_RELATIONSHIP( "unknownRelationship");

	private final String value;

	RelationshipKind( final String value) {
		this.value = value;
	}

	public final String getToken() {
		return value;
	}

	/**
	 * Exact, case-sensitive lookup. "unknownRelationship" is an ordinary tag, not a fallback:
	 * unmatched input still throws IllegalArgumentException.
	 */
	public static RelationshipKind fromString( final String value)
	{
		final RelationshipKind[] items = values().clone();
		for( int ii=0; ii<items.length; ++ii) {
			if( items[ ii].value.equals( value)) {
				return items[ ii];
			}
		}
		throw new IllegalArgumentException( value);
	}
}
