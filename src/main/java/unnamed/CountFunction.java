package unnamed;

public enum CountFunction
{
	/** , xml tag name: 'cnt'. */
	CNT( "cnt"),

	/** , xml tag name: 'pos'. */
	POS( "pos"),

	/** , xml tag name: 'revPos'. */
	REV_POS( "revPos"),

	/** , xml tag name: 'posEven'. */
	POS_EVEN( "posEven"),

	/** , xml tag name: 'posOdd'. */
	POS_ODD( "posOdd"),

	/** , xml tag name: 'var'. */
	VAR( "var"),

	/** , xml tag name: 'depth'. */
	DEPTH( "depth"),

	/** , xml tag name: 'maxDepth'. */
	MAX_DEPTH( "maxDepth");

	/**
	 * Fresh copy on each call; fromString walks it, so changes made by a caller never leak back.
	 */
	public static CountFunction[] getAll()
	{
		return CountFunction.values().clone();
	}

	private final String xmlTag;

	CountFunction( final String tag) {
		this.xmlTag = tag;
	}

	/**
	 * Case-sensitive, so "revpos" is rejected and only "revPos" matches. Unknown input or null
	 * throws IllegalArgumentException.
	 */
	public static CountFunction fromString( final String tag)
	{
		final CountFunction[] items = getAll();
		for( int ii=0; ii<items.length; ++ii) {
			if( items[ ii].xmlTag.equals( tag)) {
				return items[ ii];
			}
		}
		throw new IllegalArgumentException( tag);
	}
}
