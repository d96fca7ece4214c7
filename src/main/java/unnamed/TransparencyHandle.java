package unnamed;

/**
 * TransparencyHandle
 */
public final class TransparencyHandle
{
	private ImageDecoder2 owner;

	// CONSTRUCTOR
	TransparencyHandle( ImageDecoder2 owner ) {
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
