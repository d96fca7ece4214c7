package unnamed;

public enum PresentationType
{
	/** , xml tag name: 'node'. */
	NODE( "node"),

	/** , xml tag name: 'asst'. */
	ASST( "asst"),

	/** , xml tag name: 'doc'. */
	DOC( "doc"),

	/** , xml tag name: 'pres'. */
	PRES( "pres"),

	/** , xml tag name: 'parTrans'. */
	PAR_TRANS( "parTrans"),

	/** , xml tag name: 'sibTrans'. */
	SIB_TRANS( "sibTrans");

	/**
	 * Fresh copy on each call; fromString walks it, so changes made by a caller never leak back.
	 */
	public static PresentationType[] getAll()
	{
		return PresentationType.values().clone();
	}

	private final String value;

	PresentationType( final String value) {
		this.value = value;
	}

	public final String getCode() {
		return value;
	}

	/**
	 * Inverse of getCode. "parTrans" and "sibTrans" must match case exactly; unknown or null codes
	 * throw IllegalArgumentException.
	 */
	public static PresentationType fromString( final String value)
	{
		final PresentationType[] items = getAll();
		for( int ii=0; ii<items.length; ++ii) {
			if( items[ ii].value.equals( value)) {
				return items[ ii];
			}
		}
		throw new IllegalArgumentException( value);
	}
}
