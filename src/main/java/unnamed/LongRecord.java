/*
 * Keeps a long as 8 little-endian bytes and writes them as a TypedRecord body, using type 13 when
 * signed and 14 otherwise.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class LongRecord
	extends TypedRecord
{
	private final byte value[];

	public LongRecord(final boolean signed)
	{
		super(signed ? 13 : 14);
		// The buffer is fixed at 8 bytes, so getDataSize always returns 8, and setValue overwrites
		// the buffer in place.
		this.value = new byte[8];
	}

	public final void setValue(final long value)
	{
		LittleEndianCodec.writeLong(value, this.value);
	}

	@Override
	protected final long getDataSize()
	{
		return this.value.length;
	}

	@Override
	protected final void writeData(final OutputStream os) throws IOException
	{
		os.write(this.value);
	}
}
