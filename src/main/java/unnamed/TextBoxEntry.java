/*
 * Start position of one text box, relative to its table's base.
 */
package unnamed;

final class TextBoxEntry
{
	int startCp;

	private TextBoxEntry()
	{
	}

	TextBoxEntry(byte b)
	{
		this();
	}
}
