package unnamed;

public enum BranchKind
{
	/** , xml tag name: 'none'. */
	NONE( "none"),

	/** , xml tag name: 'one'. */
	ONE( "one"),

	/** , xml tag name: 'branch'. */
	BRANCH( "branch");

	private final String xmlTag;

	BranchKind( final String tag) {
		this.xmlTag = tag;
	}

	/**
	 * Exact, case-sensitive match in declaration order; no match, null included, throws
	 * IllegalArgumentException with the tag.
	 */
	public static BranchKind fromString( final String tag)
	{
		final BranchKind[] items = values().clone();
		for( int ii=0; ii<items.length; ++ii) {
			if( items[ ii].xmlTag.equals( tag)) {
				return items[ ii];
			}
		}
		throw new IllegalArgumentException( tag);
	}
}
