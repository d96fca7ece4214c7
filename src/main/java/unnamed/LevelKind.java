package unnamed;

/**
 * fromString matches tags exactly and case-sensitively; an unknown tag or null throws
 * IllegalArgumentException carrying the tag.
 */
public enum LevelKind
{
	/** , xml tag name: 'none'. */
	NONE( "none"),

	/** , xml tag name: 'lvl'. */
	LVL( "lvl"),

	/** , xml tag name: 'ctr'. */
	CTR( "ctr");

	private final String xmlTag;

	LevelKind( final String tag) {
		this.xmlTag = tag;
	}

	public static LevelKind fromString( final String tag)
	{
		final LevelKind[] items = values().clone();
		for( int ii=0; ii<items.length; ++ii) {
			if( items[ ii].xmlTag.equals( tag)) {
				return items[ ii];
			}
		}
		throw new IllegalArgumentException( tag);
	}
}
