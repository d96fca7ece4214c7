/*
 * Holds a single style index, left at zero by both constructors.
 */
package unnamed;

final class StyleRef
{
	int index;

	private StyleRef()
	{
	}

	StyleRef(byte b)
	{
		this();
	}
}
