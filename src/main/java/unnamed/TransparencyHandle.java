package unnamed;

/**
 * TransparencyHandle
 */
public final class TransparencyHandle
{
	private RowImageDecoder owner;

	// CONSTRUCTOR
	TransparencyHandle( RowImageDecoder owner ) {
		this.owner = owner;
	}

	// PUBLIC METHODS
	/**
	 * Whether the owning decoder's image carries alpha.
	 */
	public final boolean isAlphaAvailable() {
		return owner.hasAlphaChannel();
	}//  isAlphaAvailable.
}
