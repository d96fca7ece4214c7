package unnamed;

final class BorderEntry
{
	int index;
	Shape3 borderInfo;

	private BorderEntry()
	{
	}

	BorderEntry(byte b)
	{
		this();
	}
}
