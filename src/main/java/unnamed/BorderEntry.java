/*
 * Pairs an index with an OfficeShape describing a border.
 */
package unnamed;

final class BorderEntry
{
	int index;
	OfficeShape borderInfo;

	private BorderEntry()
	{
	}

	BorderEntry(byte b)
	{
		this();
	}
}
