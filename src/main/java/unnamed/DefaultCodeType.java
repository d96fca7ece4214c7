package unnamed;

public final class DefaultCodeType extends RecordBase
{
	/**
	 * Instantiates the record with an empty name and code 26024
	 */
	public DefaultCodeType()
	{
		super("",
				26024);
	}
}
