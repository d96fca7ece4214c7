/*
 * A Record carrying one int payload under a caller-chosen type.
 */
package unnamed;

public class IntRecord
	extends Record
{
	private final int value;
	
	public IntRecord(final int value, final int type)
	{
		super(type);
		this.value = value;
	}

	@Override
	public final long getSize()
	{
		// 12 matches EmptyRecord's 8 plus the 4 bytes of the int written below.
		return 12;
	}

	@Override
	public final void writeData(final LittleEndianWriter dataWriter)
	{
		dataWriter.writeInt(this.value);
	}

	public final int getValue()
	{
		return this.value;
	}
}
