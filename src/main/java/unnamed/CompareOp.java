package unnamed;

public enum CompareOp
{
	/** , xml tag name: 'equ'. */
	EQU( "equ"),

	/** , xml tag name: 'neq'. */
	NEQ( "neq"),

	/** , xml tag name: 'gt'. */
	GT( "gt"),

	/** , xml tag name: 'lt'. */
	LT( "lt"),

	/** , xml tag name: 'gte'. */
	GTE( "gte"),

	/** , xml tag name: 'lte'. */
	LTE( "lte");

	/**
	 * Returns a fresh array on each call, so a caller that changes it does not affect fromString
	 * or other callers.
	 */
	public static CompareOp[] getAll()
	{
		return CompareOp.values().clone();
	}

	private final String xmlTag;

	CompareOp( final String tag) {
		this.xmlTag = tag;
	}

	/**
	 * Unknown or null tags throw IllegalArgumentException.
	 */
	public static CompareOp fromString( final String tag)
	{
		final CompareOp[] items = getAll();
		for( int ii=0; ii<items.length; ++ii) {
			if( items[ ii].xmlTag.equals( tag)) {
				return items[ ii];
			}
		}
		throw new IllegalArgumentException( tag);
	}
}
