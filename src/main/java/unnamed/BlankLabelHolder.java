/*
 * Final RecordBase subclass whose only constructor passes the same two fixed arguments every time.
 */
package unnamed;

public final class BlankLabelHolder extends RecordBase
{
	public BlankLabelHolder()
	{
		super("", 45088);
	}
}
