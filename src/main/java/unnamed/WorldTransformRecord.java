/*
 * A Record of type 35 whose payload is written by its TransformData. It reports a fixed size of 32
 * and starts with a mode value of 4.
 */
package unnamed;

public final class WorldTransformRecord
	extends Record
{
	private final TransformData transformData;

	private int mode;

	private int size;

	public WorldTransformRecord(final TransformData transformData)
	{
		super(35);
		this.mode = 4;
		this.size = 32;
		this.transformData = transformData;
	}

	@Override
	public final long getSize()
	{
		return this.size;
	}

	@Override
	public final void writeData(final LittleEndianWriter dataWriter)
	{
		this.transformData.writeTo(dataWriter);
		// only type 36 carries the trailing mode value
		if (this.recordType == 36)
			dataWriter.writeInt(this.mode);
	}
}
