package unnamed;

public enum RepeatMode
{
	/** , xml tag name: 'span'. */
	SPAN( "span"),

	/** , xml tag name: 'cycle'. */
	CYCLE( "cycle"),

	/** , xml tag name: 'repeat'. */
	REPEAT( "repeat");

	private final String value;

	RepeatMode( final String value) {
		this.value = value;
	}

	public final String getValue() {
		return value;
	}

	/**
	 * Inverse of getValue, so fromString(x.getValue()) returns x. Unmatched input, null included,
	 * throws IllegalArgumentException with the input as message.
	 */
	public static RepeatMode fromString( final String value)
	{
		final RepeatMode[] items = values().clone();
		for( int ii=0; ii<items.length; ++ii) {
			if( items[ ii].value.equals( value)) {
				return items[ ii];
			}
		}
		throw new IllegalArgumentException( value);
	}
}
