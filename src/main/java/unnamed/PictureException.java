package unnamed;

/**
 * Unchecked exception; its only public constructor takes a byte that it ignores.
 */
public final class PictureException extends RuntimeException
{
	private PictureException(){ super(); }
	public PictureException(final byte packageOnly) { this(); }
}
