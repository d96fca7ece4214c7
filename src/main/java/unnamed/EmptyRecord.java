/*
 * A Record of the caller's type with no payload, so its size is fixed at 8 bytes.
 */
package unnamed;

public final class EmptyRecord
	extends Record
{
	public EmptyRecord(final int param)
	{
		super(param);
	}

	@Override
	public final void writeData(final LittleEndianWriter dataWriter) {}

	@Override
	public final long getSize()
	{
		return 8;
	}
}
