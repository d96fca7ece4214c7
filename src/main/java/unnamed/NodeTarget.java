package unnamed;

public enum NodeTarget
{
	/** , xml tag name: 'self'. */
	SELF( "self"),

	/** , xml tag name: 'ch'. */
	CH( "ch"),

	/** , xml tag name: 'des'. */
	DES( "des");

	private final String xmlTag;

	NodeTarget( final String tag) {
		this.xmlTag = tag;
	}

	/**
	 * Linear scan in declaration order; no match, null included, ends in IllegalArgumentException
	 * naming the tag.
	 */
	public static NodeTarget fromString( final String tag)
	{
		final NodeTarget[] items = values().clone();
		for( int ii=0; ii<items.length; ++ii) {
			if( items[ ii].xmlTag.equals( tag)) {
				return items[ ii];
			}
		}
		throw new IllegalArgumentException( tag);
	}
}
